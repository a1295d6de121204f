/*
 * Renders each Order of a list as a row with a quantity, a description and child text lines for
 * changes, menu items, a note and BisTris items, styled by one of three modes chosen through the
 * constructor's fromPage. Normal mode hides processed lines, tracks pending follow commands and
 * paints lines yellow when a matching entry is in KitchenDisplayState.orders. Suspended mode
 * strikes through processed lines, and completed mode draws everything white and struck through.
 * getView reads and writes the static KitchenDisplayState.followPending and two instance flags,
 * all reset at position 0, so a row's highlight depends on the rows rendered before it in the same
 * pass.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.database.Order;

import java.util.ArrayList;

/**
 * The lint suppression covers the toUpperCase() calls in the follow banners, which use the
 * device's default locale.
 */
@SuppressLint("DefaultLocale") public class RecipesAdapterNew extends ArrayAdapter<Order> {
	
	/*CONSTANTS - START */
	public static final int FROM_NORMAL_VIEW = 0;
	public static final int FROM_SUSPENDED_VIEW = 1;
	public static final int FROM_COMPLETED_VIEW = 2;
	/**
	 * getView branches only on the values 0, 1 and 2; passing this value or any other from 3 to 6
	 * as fromPage gives rows where only the placeholder checks apply and the inflated layout is
	 * otherwise left unfilled.
	 */
	public static final int FROM_NORMAL_VIEW_GOHEAD = 3;
	public static final int FROM_NORMAL_OVIEW = 4;
	public static final int FROM_SUSPENDED_OVIEW = 5;
	public static final int FROM_COMPLETED_OVIEW = 6;
	
	 /*VARIABLES - START */
	private final Context context;
	/**
	 * Used only to obtain the LayoutInflater; context supplies the resources and serves as the
	 * context for the TextViews created per sub-item.
	 */
	private final Activity act;
	/**
	 * Layout inflated for every visible row; getView looks up _txtLineOrderQnt, _txtLineOrder and
	 * the four _layoutLineOrder containers in it by id and casts the containers to LinearLayout.
	 */
	private final int layoutResourceId;                
	/**
	 * Same list passed to the superclass; getView reads the Order at each position straight from
	 * it.
	 */
	private ArrayList<Order> data = null;
	/**
	 * When true, normal mode never applies the yellow highlight, to sub-items or to the main line.
	 */
	private boolean isMainRecipe = false;
	/**
	 * Set once at construction and never changed in this class, so a different mode needs a new
	 * adapter.
	 */
	private int statusInd = 0;
	/**
	 * Set when a main line gets the yellow highlight in normal mode, and read when the next follow
	 * row is rendered.
	 */
	private boolean enableUnderline = false;
	/**
	 * Once true, the main-line highlight check is skipped for the rest of the pass; the sub-item
	 * highlight checks do not test it.
	 */
	private boolean disableLock = false;
	
	 /*CONSTRUCTORS - START */
	public RecipesAdapterNew(Context context, Activity act, int layoutResourceId, ArrayList<Order> data, 
			boolean isMainRecipe, int fromPage, ArrayList<Order> listItems) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
		this.act = act;
		this.isMainRecipe = isMainRecipe;
		this.statusInd = fromPage; //0-Nuovo Ordine - 1-Ricette sospese - 2-Ricette Completate
		// Both flags start false here and are reset again each time position 0 is rendered.
		this.enableUnderline = false;
		this.disableLock = false;
	}
	
	/**
	 * convertView is ignored and a fresh row is inflated on each call, so the addView calls below
	 * always start from the layout's empty containers and never pile lines onto a recycled row.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = act.getLayoutInflater();
		View row = null;
		
		// Resetting at the first position makes each pass over the list start with no pending
		// follow and no line highlight lock. Follow rows rendered later set or clear the flag, so
		// yellow highlighting on later rows depends on the order in which getView is called.
		if(position == 0) { KitchenDisplayState.followPending = false; enableUnderline = false; disableLock = false; }
		
		// attachToRoot is false because the list view attaches the returned row itself.
		row = inflater.inflate(layoutResourceId, parent, false);
		final Order tmpItmOrd = data.get(position);
		
		// Hidden lines and lines for which getUsaComeCoperto is true get the placeholder layout in
		// every mode and return before touching followPending or the highlight flags.
		if(tmpItmOrd.getLayoutType() == Order.LAYOUT_TYPE_HIDDEN || tmpItmOrd.getUsaComeCoperto()) { row = inflater.inflate(R.layout.row_nu_layout, parent, false); return row; }
		
		if(statusInd == FROM_NORMAL_VIEW) { //0-Normal
			
			// In normal mode a processed ordinary line is replaced by the placeholder, so it
			// neither shows nor affects the follow and highlight state; the other modes draw such
			// a line struck through.
			if(!tmpItmOrd.getIsFollowCommand() && tmpItmOrd.getStatus() == Order.STATUS_PROCESSED) {  row = inflater.inflate(R.layout.row_nu_layout, parent, false); return row; };
			
			// A follow row updates the shared followPending for every row rendered after it: an
			// unprocessed follow sets it and a processed one clears it. Example: for [A,
			// unprocessed follow, B] rendered in order, A may turn yellow but B cannot, since
			// followPending is true when B is drawn.
			if(tmpItmOrd.getIsFollowCommand() && tmpItmOrd.getStatus() == Order.STATUS_PROCESSED) { KitchenDisplayState.followPending = false; }
			if(tmpItmOrd.getIsFollowCommand() && tmpItmOrd.getStatus() == Order.STATUS_NOPROCESSED) { KitchenDisplayState.followPending = true; }
			
			((TextView)row.findViewById(R.id._txtLineOrderQnt)).setText(tmpItmOrd.getMultiplier() + "");
			((TextView)row.findViewById(R.id._txtLineOrder)).setText(tmpItmOrd.getDescription() + "");
			
			// The main line starts medium and dark grey. A nonzero layout type then shrinks it,
			// though a menu or BisTris item with layout type 0 later brings it back to medium.
			onUpperOthers(row);
			
			if(tmpItmOrd.getLayoutType() != 0L) {
				onLowerOthers(row);
			}

			// A null Changes list is skipped. An empty one leaves the container as the layout
			// defines it, because View.VISIBLE is only set when there are entries.
			if(tmpItmOrd.Changes != null) {
				if(tmpItmOrd.Changes.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderChanges)).setVisibility(View.VISIBLE);
				}
				// Each change gets its own TextView, appended to the changes container in list
				// order.
				for(int c=0; c<tmpItmOrd.Changes.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					// Negative changes get a "- " prefix and all others "+ ", so a negative change
					// described as X reads "- X".
					if(tmpItmOrd.Changes.get(c).getIsNegative()) { txtNew.setText("- " + tmpItmOrd.Changes.get(c).getDescription()); } else { txtNew.setText("+ " + tmpItmOrd.Changes.get(c).getDescription()); }
					((LinearLayout)row.findViewById(R.id._layoutLineOrderChanges)).addView(txtNew);
					// The size comes from the parent order's layout type, not from the change
					// itself, so all changes of one order share the same size.
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					if(tmpItmOrd.getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
				}
			}
			if(tmpItmOrd.MenuItems != null) {
				if(tmpItmOrd.MenuItems.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderMenus)).setVisibility(View.VISIBLE);
				}
				for(int c=0; c<tmpItmOrd.MenuItems.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText(tmpItmOrd.MenuItems.get(c).getDescription());
					((LinearLayout)row.findViewById(R.id._layoutLineOrderMenus)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					// Here each menu item's own layout type picks its size. A type-0 item also
					// calls onUpperOthers, which undoes the small main-line size set above: a
					// parent with layout type 1 and one type-0 menu item ends with a medium main
					// line.
					if(tmpItmOrd.MenuItems.get(c).getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					else {
						onUpperOthers(row);
					}
					
					// no follow pending: highlight in yellow if a matching order is in main
					if(!KitchenDisplayState.followPending && !isMainRecipe && KitchenDisplayState.currentLevel <= KitchenDisplayState.maxLevel && tmpItmOrd.MenuItems.get(c).getLayoutType() == 0L) {
						// Only type-0 sub-items qualify, and only while currentLevel does not
						// exceed maxLevel; the scan covers only top-level entries of
						// KitchenDisplayState.orders and needs an entry with the same ID, not a
						// follow, with isInMain set.
						boolean showYellow = false;
						for(int j=0;j<KitchenDisplayState.orders.size();j++) {
							if(KitchenDisplayState.orders.get(j).getIDOriginal() == tmpItmOrd.MenuItems.get(c).getIDOriginal() && !KitchenDisplayState.orders.get(j).getIsFollowCommand() && KitchenDisplayState.orders.get(j).isInMain) {
								showYellow = true;
								break;
							}
						}
						if(showYellow) {
							txtNew.setBackgroundColor(context.getResources().getColor(R.color.customYellow));
						}
					}
				}
			}
			// A null or empty note adds nothing. Otherwise it is shown in brackets, so a note X
			// reads [X], and the notes container is made visible only in that case.
			if(tmpItmOrd.getNote() !=null && !tmpItmOrd.getNote().equals("")) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderNotes)).setVisibility(View.VISIBLE);
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText("[" + tmpItmOrd.getNote() + "]");
					((LinearLayout)row.findViewById(R.id._layoutLineOrderNotes)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					if(tmpItmOrd.getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
				}
			// BisTris items are laid out like menu items, including the medium main-line size that
			// each type-0 item restores.
			if(tmpItmOrd.BisTrisItems != null) {
				if(tmpItmOrd.BisTrisItems.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderBisTris)).setVisibility(View.VISIBLE);
				}
				for(int c=0; c<tmpItmOrd.BisTrisItems.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText(tmpItmOrd.BisTrisItems.get(c).getDescription());
					((LinearLayout)row.findViewById(R.id._layoutLineOrderBisTris)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					if(tmpItmOrd.BisTrisItems.get(c).getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					else {
						onUpperOthers(row);
					}
					
					// no follow pending: highlight in yellow if a matching order is in main
					if(!KitchenDisplayState.followPending && !isMainRecipe && KitchenDisplayState.currentLevel <= KitchenDisplayState.maxLevel && tmpItmOrd.BisTrisItems.get(c).getLayoutType() == 0L) {
						// Unlike the menu-item scan, this one also searches each entry's nested
						// MenuItems and BisTrisItems whenever the top-level entry does not match.
						boolean showYellow = false;
						for(int j=0;j<KitchenDisplayState.orders.size();j++) {
							if(KitchenDisplayState.orders.get(j).getIDOriginal() == tmpItmOrd.BisTrisItems.get(c).getIDOriginal() && !KitchenDisplayState.orders.get(j).getIsFollowCommand() && KitchenDisplayState.orders.get(j).isInMain) {
								showYellow = true;
								break;
							}
							else {
								// The nested scans read MenuItems and BisTrisItems of every entry
								// in KitchenDisplayState.orders without a null check, so each
								// entry there must have both lists set. These nested entries are
								// matched against the sub-item's own ID.
								for(int k=0; k < KitchenDisplayState.orders.get(j).MenuItems.size(); k++) {
									if(KitchenDisplayState.orders.get(j).MenuItems.get(k).getIDOriginal() == tmpItmOrd.BisTrisItems.get(c).getIDOriginal() && !KitchenDisplayState.orders.get(j).MenuItems.get(k).getIsFollowCommand() && KitchenDisplayState.orders.get(j).MenuItems.get(k).isInMain) {
										showYellow = true;
										// This break leaves only the inner loop; the outer scan
										// goes on over the remaining entries, but showYellow stays
										// true once set, so the result is the same.
										break;
									}
								}
								for(int k=0; k < KitchenDisplayState.orders.get(j).BisTrisItems.size(); k++) {
									if(KitchenDisplayState.orders.get(j).BisTrisItems.get(k).getIDOriginal() == tmpItmOrd.BisTrisItems.get(c).getIDOriginal() && !KitchenDisplayState.orders.get(j).BisTrisItems.get(k).getIsFollowCommand() && KitchenDisplayState.orders.get(j).BisTrisItems.get(k).isInMain) {
										showYellow = true;
										break;
									}
								}
							}
						}
						if(showYellow) {
							txtNew.setBackgroundColor(context.getResources().getColor(R.color.customYellow));
						}
					}
				}
			}

			// Manage Follows
			if(tmpItmOrd.getIsFollowCommand()) {
				((TextView)row.findViewById(R.id._txtLineOrderQnt)).setVisibility(View.GONE);
				((TextView)row.findViewById(R.id._txtLineOrder)).setGravity(Gravity.CENTER_HORIZONTAL);
				// Follow rows lose the quantity and show a centred banner: the isfollow string in
				// capitals between dashes while unprocessed, and the isgo string between asterisks
				// otherwise.
				if(tmpItmOrd.getStatus() == Order.STATUS_NOPROCESSED) {
					((TextView)row.findViewById(R.id._txtLineOrder)).setText("----- " + context.getResources().getString(R.string.isfollow).toUpperCase() + " -----");	
				}
				else {
					((TextView)row.findViewById(R.id._txtLineOrder)).setText("***** " + context.getResources().getString(R.string.isgo).toUpperCase() + " *****");	
				}							
				// These parameters replace the XML ones on the description view, giving it full
				// width with medium top and bottom margins; the smallest font size is applied
				// after them.
				android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.margin_medium), 0, (int)context.getResources().getDimension(R.dimen.margin_medium));
				((TextView)row.findViewById(R.id._txtLineOrder)).setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
				((TextView)row.findViewById(R.id._txtLineOrder)).setLayoutParams(layoutParams);
				((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xsmall_font_size));
				// Once any line has been highlighted, the next follow row rendered sets
				// disableLock, and the line highlight below is then skipped for every later row
				// of this pass (both are reset at position 0).
				if (enableUnderline) {disableLock = true;}
			}
			
			// no follow pending: highlight the line in yellow if a matching order exists
			if(!KitchenDisplayState.followPending && !isMainRecipe && KitchenDisplayState.currentLevel <= KitchenDisplayState.maxLevel && tmpItmOrd.getLayoutType() == 0L && !tmpItmOrd.getIsFollowCommand()  && !disableLock) {
				// The main-line check also needs a non-follow row, layout type 0 and no
				// disableLock. Unlike the sub-item scans, a match here does not require isInMain.
				boolean showYellow = false;
				for(int j=0;j<KitchenDisplayState.orders.size();j++) {
					if(KitchenDisplayState.orders.get(j).getIDOriginal() == tmpItmOrd.getIDOriginal() && !KitchenDisplayState.orders.get(j).getIsFollowCommand()) {
						showYellow = true;
						break;
					}
					else {
						// The nested loops run for every top-level entry that does not match, so a
						// main line can also turn yellow when its ID matches a sub-item of another
						// order.
						for(int k=0; k < KitchenDisplayState.orders.get(j).MenuItems.size(); k++) {
							if(KitchenDisplayState.orders.get(j).MenuItems.get(k).getIDOriginal() == tmpItmOrd.getIDOriginal() && !KitchenDisplayState.orders.get(j).MenuItems.get(k).getIsFollowCommand()) {
								showYellow = true;
								break;
							}
						}
						for(int k=0; k < KitchenDisplayState.orders.get(j).BisTrisItems.size(); k++) {
							if(KitchenDisplayState.orders.get(j).BisTrisItems.get(k).getIDOriginal() == tmpItmOrd.getIDOriginal() && !KitchenDisplayState.orders.get(j).BisTrisItems.get(k).getIsFollowCommand()) {
								showYellow = true;
								break;
							}
						}
					}
				}
				// Both the quantity and the description get the background, so the whole line
				// shows as highlighted.
				if(showYellow) {
					((TextView)row.findViewById(R.id._txtLineOrderQnt)).setBackgroundColor(context.getResources().getColor(R.color.customYellow));
					((TextView)row.findViewById(R.id._txtLineOrder)).setBackgroundColor(context.getResources().getColor(R.color.customYellow));
					// Example pass [A, processed follow, B] with followPending false throughout: A
					// turns yellow and sets this flag, the follow row then sets disableLock, and B
					// stays plain even if it matches.
					enableUnderline = true;
				}
			}
		}
		else if (statusInd == FROM_SUSPENDED_VIEW) { // SUSPENDED

			((TextView)row.findViewById(R.id._txtLineOrderQnt)).setText(tmpItmOrd.getMultiplier() + "");
			((TextView)row.findViewById(R.id._txtLineOrder)).setText(tmpItmOrd.getDescription() + "");
			((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
			((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
			
			((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
			((TextView)row.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
			
			// Suspended mode sets size and colour directly rather than through the two helper
			// methods; a nonzero layout type shrinks the main line.
			if(tmpItmOrd.getLayoutType() != 0L) {
				((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
				((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
			}
			
			// Processed ordinary lines stay visible here and are struck through, where normal mode
			// hides them.
			if(!tmpItmOrd.getIsFollowCommand() && tmpItmOrd.getStatus() == Order.STATUS_PROCESSED)	 {
				((TextView)row.findViewById(R.id._txtLineOrder)).setPaintFlags(((TextView)row.findViewById(R.id._txtLineOrder)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}
				
			if(tmpItmOrd.Changes != null) {
				if(tmpItmOrd.Changes.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderChanges)).setVisibility(View.VISIBLE);
				}
				for(int c=0; c<tmpItmOrd.Changes.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					if(tmpItmOrd.Changes.get(c).getIsNegative()) { txtNew.setText("- " + tmpItmOrd.Changes.get(c).getDescription()); } else { txtNew.setText("+ " + tmpItmOrd.Changes.get(c).getDescription()); }
					((LinearLayout)row.findViewById(R.id._layoutLineOrderChanges)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					
					if(tmpItmOrd.getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					
					// Changes and the note follow the parent order's follow flag and status for
					// strike-through; menu and BisTris items use their own.
					if(!tmpItmOrd.getIsFollowCommand() && tmpItmOrd.getStatus() == Order.STATUS_PROCESSED) {
						txtNew.setPaintFlags(txtNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}
			}
			if(tmpItmOrd.MenuItems != null) {
				if(tmpItmOrd.MenuItems.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderMenus)).setVisibility(View.VISIBLE);
				}
				for(int c=0; c<tmpItmOrd.MenuItems.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText(tmpItmOrd.MenuItems.get(c).getDescription());
					((LinearLayout)row.findViewById(R.id._layoutLineOrderMenus)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					
					// A type-0 menu item sets the main line back to medium size, undoing the small
					// size from a nonzero parent layout type.
					if(tmpItmOrd.MenuItems.get(c).getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					else {
						((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
						((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					}
					
					// Strike-through for a menu item depends on the item's own follow flag and
					// status, not on the parent's.
					if(!tmpItmOrd.MenuItems.get(c).getIsFollowCommand() && tmpItmOrd.MenuItems.get(c).getStatus() == Order.STATUS_PROCESSED) {
						txtNew.setPaintFlags(txtNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}
			}
			if(tmpItmOrd.getNote() !=null && !tmpItmOrd.getNote().equals("")) {
				((LinearLayout)row.findViewById(R.id._layoutLineOrderNotes)).setVisibility(View.VISIBLE);
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText("[" + tmpItmOrd.getNote() + "]");
					((LinearLayout)row.findViewById(R.id._layoutLineOrderNotes)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					if(tmpItmOrd.getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					if(!tmpItmOrd.getIsFollowCommand() && tmpItmOrd.getStatus() == Order.STATUS_PROCESSED) {
						txtNew.setPaintFlags(txtNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}
			if(tmpItmOrd.BisTrisItems != null) {
				if(tmpItmOrd.BisTrisItems.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderBisTris)).setVisibility(View.VISIBLE);
				}
				for(int c=0; c<tmpItmOrd.BisTrisItems.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText(tmpItmOrd.BisTrisItems.get(c).getDescription());
					((LinearLayout)row.findViewById(R.id._layoutLineOrderBisTris)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					if(tmpItmOrd.BisTrisItems.get(c).getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					else {
						((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
						((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					}
					
					if(!tmpItmOrd.BisTrisItems.get(c).getIsFollowCommand() && tmpItmOrd.BisTrisItems.get(c).getStatus() == Order.STATUS_PROCESSED) {
						txtNew.setPaintFlags(txtNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}
			}
			// Manage Follows
			if(tmpItmOrd.getIsFollowCommand()) {
				((TextView)row.findViewById(R.id._txtLineOrderQnt)).setVisibility(View.GONE);
				((TextView)row.findViewById(R.id._txtLineOrder)).setGravity(Gravity.CENTER_HORIZONTAL);
				// The banner is built as in normal mode; this mode neither reads nor changes
				// followPending or the highlight flags.
				if(tmpItmOrd.getStatus() == Order.STATUS_NOPROCESSED) {
					((TextView)row.findViewById(R.id._txtLineOrder)).setText("----- " + context.getResources().getString(R.string.isfollow).toUpperCase() + " -----");	
				}
				else {
					((TextView)row.findViewById(R.id._txtLineOrder)).setText("***** " + context.getResources().getString(R.string.isgo).toUpperCase() + " *****");	
				}							
				android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.margin_medium), 0, (int)context.getResources().getDimension(R.dimen.margin_medium));
				((TextView)row.findViewById(R.id._txtLineOrder)).setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
				((TextView)row.findViewById(R.id._txtLineOrder)).setLayoutParams(layoutParams);
				((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xsmall_font_size));
			}

			
		} else if (statusInd == FROM_COMPLETED_VIEW) { // COMPLETED
			((TextView)row.findViewById(R.id._txtLineOrderQnt)).setText(tmpItmOrd.getMultiplier() + "");
			((TextView)row.findViewById(R.id._txtLineOrder)).setText(tmpItmOrd.getDescription() + "");

			((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
			((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
						
			((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(android.R.color.white));
			((TextView)row.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(android.R.color.white));
			((TextView)row.findViewById(R.id._txtLineOrder)).setPaintFlags(((TextView)row.findViewById(R.id._txtLineOrder)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			// Completed mode paints every line white and strikes through the main line whatever
			// its status; a nonzero layout type only changes the size.
			if(tmpItmOrd.getLayoutType() != 0L) {
				((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
				((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
			}
			
			if(tmpItmOrd.Changes != null) {
				if(tmpItmOrd.Changes.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderChanges)).setVisibility(View.VISIBLE);
				}
				for(int c=0; c<tmpItmOrd.Changes.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					if(tmpItmOrd.Changes.get(c).getIsNegative()) { txtNew.setText("- " + tmpItmOrd.Changes.get(c).getDescription()); } else { txtNew.setText("+ " + tmpItmOrd.Changes.get(c).getDescription()); }
					((LinearLayout)row.findViewById(R.id._layoutLineOrderChanges)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(android.R.color.white));
					if(tmpItmOrd.getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					// Each child line is struck through whatever its status, unlike in suspended
					// mode, where the status decides.
					txtNew.setPaintFlags(txtNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}
			// Menu items are white and struck through, and a type-0 item restores the main line to
			// medium size, as in suspended mode.
			if(tmpItmOrd.MenuItems != null) {
				if(tmpItmOrd.MenuItems.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderMenus)).setVisibility(View.VISIBLE);
				}
				for(int c=0; c<tmpItmOrd.MenuItems.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText(tmpItmOrd.MenuItems.get(c).getDescription());
					((LinearLayout)row.findViewById(R.id._layoutLineOrderMenus)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(android.R.color.white));
					if(tmpItmOrd.MenuItems.get(c).getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					else {
						((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
						((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					}
					txtNew.setPaintFlags(txtNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}
			if(tmpItmOrd.getNote() !=null && !tmpItmOrd.getNote().equals("")) {
				((LinearLayout)row.findViewById(R.id._layoutLineOrderNotes)).setVisibility(View.VISIBLE);
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText("[" + tmpItmOrd.getNote() + "]");
					((LinearLayout)row.findViewById(R.id._layoutLineOrderNotes)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(android.R.color.white));
					if(tmpItmOrd.getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					txtNew.setPaintFlags(txtNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);	
				}
			if(tmpItmOrd.BisTrisItems != null) {
				if(tmpItmOrd.BisTrisItems.size() > 0) {
					((LinearLayout)row.findViewById(R.id._layoutLineOrderBisTris)).setVisibility(View.VISIBLE);
				}
				for(int c=0; c<tmpItmOrd.BisTrisItems.size(); c++) {
					TextView txtNew = new TextView(context);
					txtNew.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					txtNew.setText(tmpItmOrd.BisTrisItems.get(c).getDescription());
					((LinearLayout)row.findViewById(R.id._layoutLineOrderBisTris)).addView(txtNew);
					txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					txtNew.setTextColor(context.getResources().getColor(android.R.color.white));
					if(tmpItmOrd.BisTrisItems.get(c).getLayoutType() != 0L) {
						txtNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
					}
					else {
						((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
						((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
					}
					txtNew.setPaintFlags(txtNew.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			}
			// Manage Follows
			if(tmpItmOrd.getIsFollowCommand()) {
				((TextView)row.findViewById(R.id._txtLineOrderQnt)).setVisibility(View.GONE);
				((TextView)row.findViewById(R.id._txtLineOrder)).setGravity(Gravity.CENTER_HORIZONTAL);
				// The banner keeps the strike-through set on the description earlier, since
				// nothing in this block clears the paint flags.
				if(tmpItmOrd.getStatus() == Order.STATUS_NOPROCESSED) {
					((TextView)row.findViewById(R.id._txtLineOrder)).setText("----- " + context.getResources().getString(R.string.isfollow).toUpperCase() + " -----");	
				}
				else {
					((TextView)row.findViewById(R.id._txtLineOrder)).setText("***** " + context.getResources().getString(R.string.isgo).toUpperCase() + " *****");	
				}							
				android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.margin_medium), 0, (int)context.getResources().getDimension(R.dimen.margin_medium));
				((TextView)row.findViewById(R.id._txtLineOrder)).setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
				((TextView)row.findViewById(R.id._txtLineOrder)).setLayoutParams(layoutParams);
				((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xsmall_font_size));
			}
		}
		// When statusInd matches none of the three modes, the row returned is the inflated layout
		// with nothing filled in.
		return row;
	}
		
	/**
	 * Shrinks the quantity and description to the small size and leaves their colour as it was.
	 */
	private void onLowerOthers(View argRow) {
		((TextView)argRow.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));
		((TextView)argRow.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_font_size));		
	}
	
	/**
	 * Sets the main line to medium size and dark grey; calling it again for each type-0 sub-item
	 * just reapplies the same values.
	 */
	private void onUpperOthers(View argRow) {
		((TextView)argRow.findViewById(R.id._txtLineOrderQnt)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
		((TextView)argRow.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size));
		((TextView)argRow.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
		((TextView)argRow.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
	}
	
}
