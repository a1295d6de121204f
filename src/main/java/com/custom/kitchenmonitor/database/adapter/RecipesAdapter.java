/*
 * Turns each Order in a list into a row view for one of three display modes picked by fromPage:
 * normal, suspended or completed. Each getView call inflates a fresh row, fills quantity and
 * description, then appends generated TextViews for changes, menu items, note and bis/tri items,
 * sized and coloured by list role and layout type. In normal mode, rows share static
 * KitchenDisplayState: position 0 resets followPending and moves currentLevel, follow commands
 * toggle followPending, and the main list marks lines isInMain. Secondary lists highlight lines
 * whose IDOriginal matches a marked line in the selected ticket, so the main list must render
 * before them in a pass.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.database.Order;
import com.custom.kitchenmonitor.ui.OrderPanelState;

import java.util.ArrayList;

/**
 * One adapter per displayed list. Instances keep no link to each other and coordinate only through
 * the static KitchenDisplayState fields, so the order in which lists call getView changes what
 * gets highlighted.
 */
@SuppressLint("DefaultLocale")
public class RecipesAdapter extends ArrayAdapter<Order> {

	/**
	 * Display modes passed in as fromPage and kept in statusInd. getView branches only on the
	 * first three values; for any other value, a visible line returns the freshly inflated layout
	 * with no text filled in.
	 */
	public final static int FROM_NORMAL_VIEW=0;
	public final static int FROM_SUSPENDED_VIEW=1;
	public final static int FROM_COMPLETED_VIEW=2;
	public final static int FROM_NORMAL_VIEW_GOHEAD=3;
	public final static int FROM_NORMAL_OVIEW=4;
	public final static int FROM_SUSPENDED_OVIEW=5;
	public final static int FROM_COMPLETED_OVIEW=6;
	
	private final Context context;
	/**
	 * Supplies the LayoutInflater used for every row in every branch, including the NU rows, so it
	 * must not be null.
	 */
	private final Activity act;
	/**
	 * Layout inflated for each row before it is filled. Hidden lines, and processed non-follow
	 * lines in normal mode, swap it for row_nu_layout.
	 */
	private final int layoutResourceId;
	/**
	 * The same list handed to the ArrayAdapter superclass. getView reads it by position and writes
	 * isInMain flags back into its orders and their menu and bis/tri items.
	 */
	private ArrayList<Order> data = null;
	/**
	 * True for the list that marks and highlights main lines in white and extra-large text. False
	 * for lists that only highlight matches against those marks, in grey medium text.
	 */
	private boolean isMainRecipe=false;
	/**
	 * Holds fromPage and is compared with the FROM_ constants at the top of each visible row to
	 * choose the rendering branch.
	 */
	private int statusInd=0;
	/**
	 * Source of the selected ticket whose orders are scanned by secondary normal-mode lists. Only
	 * that path dereferences it, so main, suspended and completed lists work even if it is null.
	 */
	private OrderPanelState panelState;
	
	/**
	 * Stores the arguments as given, with no checks. data is shared with the superclass, so its
	 * size is the row count getView is asked for.
	 */
	public RecipesAdapter(Context context, Activity act, int layoutResourceId, ArrayList<Order> data,boolean isMainRecipe, int fromPage,OrderPanelState panelState) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
		this.act=act;
		this.isMainRecipe=isMainRecipe;
		this.statusInd=fromPage;
		this.panelState=panelState;
	}
	
	/**
	 * Lowers both header lines to the large size for main-list rows whose layout type is non-zero.
	 * Colour is left as onUpperMain set it, because callers run onUpperMain first.
	 */
	private void onLowerMain(View row) {
		((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.large_font_size));
		((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.large_font_size));
	}
	
	/**
	 * Secondary-list counterpart of onLowerMain. It sets the small size and keeps the grey that
	 * onUpperOthers applied just before.
	 */
	private void onLowerOthers(View row) {
		((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
		((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
	}
	
	/**
	 * Base style for main-list header lines: extra-large white. It is applied before onLowerMain,
	 * and the menu and bis/tri loops call it again, which can undo an earlier onLowerMain.
	 */
	private void onUpperMain(View row) {
		((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.xlarge_font_size));
		((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.xlarge_font_size));
		//Main list rows use white text
		((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(android.R.color.white));
		((TextView)row.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(android.R.color.white));
	}
	
	/**
	 * Base style for secondary-list header lines: medium dark grey. Sub-item loops call it again
	 * for items of layout type 0, which resets a parent with non-zero layout type back to medium.
	 */
	private void onUpperOthers(View row) {
		((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
		((TextView)row.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
		//Other list rows use dark grey text
		((TextView)row.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
		((TextView)row.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
	}
	
	/**
	 * Builds one row from scratch per call. The cost grows with the sub-items, since each change,
	 * menu item, note and bis/tri item adds its own TextView.
	 */
	@SuppressLint({ "ViewHolder", "DefaultLocale" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Taken from the activity. Every branch below, including the NU rows, inflates through it.
		LayoutInflater inflater = act.getLayoutInflater();
		//Starting a new set of orders
		if (position==0) {			
			// Position 0 marks the start of a list pass, so a follow block left open by the
			// previous list does not carry over. This block runs in every mode, so suspended and
			// completed lists also move currentLevel.
			KitchenDisplayState.followPending=false;
			// Each list that starts a pass bumps currentLevel, and the main list then resets it to 0.
			// For example, the main list gives 0, and the next two secondary lists get 1 and 2,
			// which are compared with maxLevel further down.
			KitchenDisplayState.currentLevel=KitchenDisplayState.currentLevel+1;
			// The main list clears the shared orders list and pins currentLevel to 0. Nothing in
			// this adapter adds to that orders list.
			if (isMainRecipe) {
				KitchenDisplayState.orders=new ArrayList<>();
				KitchenDisplayState.currentLevel=0;
			}
		}		
		// The incoming convertView is ignored and a new row inflated each time. Sub-items are
		// added with addView, so reusing a recycled row would stack entries from earlier orders.
		convertView = inflater.inflate(layoutResourceId, parent, false);
		// Fetched from the adapter's own list; the superclass count keeps position in range as
		// long as data is not resized elsewhere between count and fetch.
		final Order recipe = data.get(position);
		
		// Lines with the hidden layout type skip every branch and fall through to the NU row at
		// the end.
		if (recipe.getLayoutType()!=Order.LAYOUT_TYPE_HIDDEN) {
			// Normal mode is the only branch that reads or writes KitchenDisplayState beyond the
			// position-0 step.
			if (statusInd==FROM_NORMAL_VIEW) {
				//Non follow-command lines with status 1 are shown as NU rows
				if (!recipe.getIsFollowCommand() && recipe.getStatus()==Order.STATUS_PROCESSED) {
					// The row returns early here, so it does not change followPending or any
					// isInMain flag.
					convertView = inflater.inflate(R.layout.row_nu_layout, parent, false);
					return convertView;
				} else {					
					// A processed follow command closes a follow block, so later lines in this
					// list can be marked or highlighted again.
					if  (recipe.getIsFollowCommand() && recipe.getStatus()==Order.STATUS_PROCESSED) {
						KitchenDisplayState.followPending=false;
					} 
					
					// An unprocessed follow command opens a follow block. It blocks all marking
					// and highlighting for later rows until a processed follow command or the next
					// position 0 clears it; the row itself is also blocked, since the flag is set
					// before its own checks.
					if  (recipe.getIsFollowCommand() && recipe.getStatus()==Order.STATUS_NOPROCESSED) {
						KitchenDisplayState.followPending=true;
					} 
					
					//Replace the Text with the Stored Variable
					((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setText(""+recipe.getMultiplier());
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setText(""+recipe.getDescription());
				
					//Set the Text Size
					if (isMainRecipe) {
						// Upper style first and lower override second, so a non-zero layout type
						// changes only the size and keeps the white colour.
						onUpperMain(convertView); 
						if (recipe.getLayoutType()!=0) {
							onLowerMain(convertView);							
						}
					} else {
						onUpperOthers(convertView); 		
						if (recipe.getLayoutType()!=0) {
							onLowerOthers(convertView);									
						}
					}
								
					//Check if there are changes to be loaded
					if  (recipe.Changes!=null) {					
						// Each container stays hidden from the layout unless its list has at least
						// one entry; an empty list adds nothing and leaves it as inflated.
						if (recipe.Changes.size()>0) {
							((LinearLayout)convertView.findViewById(R.id._layoutLineOrderChanges)).setVisibility(View.VISIBLE);
						}
									
						for (int i=0;i<recipe.Changes.size();i++) {
							// One TextView per change, prefixed by its sign: a negative change
							// described as "onion" shows "- onion", and any other change shows "+
							// onion".
							TextView tv=new TextView(context);
							LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							tv.setLayoutParams(params);
							if (recipe.Changes.get(i).getIsNegative()) {
								tv.setText("- "+recipe.Changes.get(i).getDescription());
							} else {
								tv.setText("+ "+recipe.Changes.get(i).getDescription());
							}							
							((LinearLayout)convertView.findViewById(R.id._layoutLineOrderChanges)).addView(tv);
							// Changes are sized by the parent line's layout type, not their own:
							// extra-large on the main list, dropping to large when the parent's
							// layout type is non-zero.
							if (isMainRecipe) {
								tv.setTextColor(context.getResources().getColor(android.R.color.white));
								tv.setTextSize(context.getResources().getDimension(R.dimen.xlarge_font_size));
								if (recipe.getLayoutType()!=0) {
									tv.setTextSize(context.getResources().getDimension(R.dimen.large_font_size));
								}
							} else {
								tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
								tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
								if (recipe.getLayoutType()!=0) {
									tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
								}
							}					
						}
					}
						
					//Check if there are menuItems to be loaded
					if  (recipe.MenuItems!=null) {									
						if (recipe.MenuItems.size()>0) {
							((LinearLayout)convertView.findViewById(R.id._layoutLineOrderMenus)).setVisibility(View.VISIBLE);
						}
									
						// Unlike changes, menu items are sized by their own layout type. Each one
						// may also restyle the whole header through onUpperMain or onUpperOthers.
						for (int i=0;i<recipe.MenuItems.size();i++) {
							TextView tv=new TextView(context);
							LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							tv.setLayoutParams(params);
							tv.setText(recipe.MenuItems.get(i).getDescription());
							((LinearLayout)convertView.findViewById(R.id._layoutLineOrderMenus)).addView(tv);
							if (isMainRecipe) {								
								tv.setTextColor(context.getResources().getColor(android.R.color.white));
								tv.setTextSize(context.getResources().getDimension(R.dimen.xlarge_font_size));
								if (recipe.MenuItems.get(i).getLayoutType()!=0){
								tv.setTextSize(context.getResources().getDimension(R.dimen.large_font_size));
								} else {
									// A menu item of layout type 0 re-applies the main header
									// style to the whole row. A parent with non-zero layout type
									// goes back to extra-large white; the row highlight further
									// down can still turn that text grey.
									onUpperMain(convertView);
								}
								// The same rule as the row highlight below, applied per item: no
								// open follow block, layout type 0 and not a follow command. Such
								// an item is shown grey on yellow and marked.
								if (!KitchenDisplayState.followPending && isMainRecipe && recipe.MenuItems.get(i).getLayoutType()==0 && !recipe.MenuItems.get(i).getIsFollowCommand()) {
									//Main order and not follow command in the list
									tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));	
									tv.setBackgroundColor(context.getResources().getColor(R.color.customYellow));		
									// Written through data, which reaches the same item object as
									// recipe. This lets secondary lists find the item by
									// IDOriginal in the selected ticket.
									data.get(position).MenuItems.get(i).isInMain=true;
								}
							} else {					
								tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
								tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
								if (recipe.MenuItems.get(i).getLayoutType()!=0) {
									tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
								} else {
									// Re-applies the secondary header style, so a parent with
									// non-zero layout type returns to medium size when any of its
									// menu items has layout type 0.
									onUpperOthers(convertView);
								}
								// Secondary lists highlight only while currentLevel is within
								// maxLevel. For example, with maxLevel 2 the first two lists after
								// the main list can highlight and the third cannot. Matches rely
								// on isInMain set by the main list earlier in the same pass.
								if (!KitchenDisplayState.followPending && !isMainRecipe && KitchenDisplayState.currentLevel<=KitchenDisplayState.maxLevel && recipe.MenuItems.get(i).getLayoutType()==0) {										
									// Menu items are compared only with top-level orders of the
									// selected ticket, not with their nested items. The search
									// stops at the first marked, non-follow order with the same
									// IDOriginal.
									boolean shouldHighlight=false;
									// getSelectedTicket and its order list must be non-null here.
									// Both are fetched again on every iteration and comparison.
									for (int j=0;j<panelState.getSelectedTicket().getOrdersList().size();j++) {
										if (panelState.getSelectedTicket().getOrdersList().get(j).getIDOriginal()==recipe.MenuItems.get(i).getIDOriginal() && !panelState.getSelectedTicket().getOrdersList().get(j).getIsFollowCommand() && panelState.getSelectedTicket().getOrdersList().get(j).isInMain) {
											shouldHighlight=true;
											break;
										}
									}
									if (shouldHighlight) {
										tv.setBackgroundColor(context.getResources().getColor(R.color.customYellow));	
									}
								}
							}
						}
					}		
					
					//Check if there are Notes to be loaded
					if  (recipe.getNote()!=null && !recipe.getNote().equals("")) {									
						
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderNotes)).setVisibility(View.VISIBLE);
									
						TextView tv=new TextView(context);
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(params);
						tv.setText("["+recipe.getNote()+"]");
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderNotes)).addView(tv);
						if (isMainRecipe) {						
							tv.setTextColor(context.getResources().getColor(android.R.color.white));
							tv.setTextSize(context.getResources().getDimension(R.dimen.xlarge_font_size));
							if (recipe.getLayoutType()!=0){
								tv.setTextSize(context.getResources().getDimension(R.dimen.large_font_size));
							}
						} else {					
							tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
							tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
							if (recipe.getLayoutType()!=0){
								tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
							}
						}						
					}		
					
					//Check if there are Bis/Tri to be loaded
					if  (recipe.BisTrisItems!=null) {									
						if (recipe.BisTrisItems.size()>0) {
							((LinearLayout)convertView.findViewById(R.id._layoutLineOrderBisTris)).setVisibility(View.VISIBLE);
						}
									
						// Bis/tri items are styled like menu items: sized by their own layout
						// type, and each one of layout type 0 restyles the header.
						for (int i=0;i<recipe.BisTrisItems.size();i++) {
							TextView tv=new TextView(context);
							LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							tv.setLayoutParams(params);
							tv.setText(recipe.BisTrisItems.get(i).getDescription());
							((LinearLayout)convertView.findViewById(R.id._layoutLineOrderBisTris)).addView(tv);
							if (isMainRecipe) {							
								tv.setTextColor(context.getResources().getColor(android.R.color.white));
								tv.setTextSize(context.getResources().getDimension(R.dimen.xlarge_font_size));
								if (recipe.BisTrisItems.get(i).getLayoutType()!=0){
								tv.setTextSize(context.getResources().getDimension(R.dimen.large_font_size));
								} else {
									// As with menu items, this restores the main header style on
									// the whole row, overriding any earlier onLowerMain for this
									// order.
									onUpperMain(convertView);
								}
								if (!KitchenDisplayState.followPending && isMainRecipe && recipe.BisTrisItems.get(i).getLayoutType()==0 && !recipe.BisTrisItems.get(i).getIsFollowCommand()) {
									//Main order and not follow command in the list
									tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));	
									tv.setBackgroundColor(context.getResources().getColor(R.color.customYellow));		
									// Marked the same way as menu items, through the shared data
									// object, so later secondary lists can match it.
									data.get(position).BisTrisItems.get(i).isInMain=true;
								}
							} else {					
								tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
								tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
								if (recipe.BisTrisItems.get(i).getLayoutType()!=0) {
									tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
								} else {
									onUpperOthers(convertView);
								}
								if (!KitchenDisplayState.followPending && !isMainRecipe && KitchenDisplayState.currentLevel<=KitchenDisplayState.maxLevel && recipe.BisTrisItems.get(i).getLayoutType()==0) {									
									// Bis/tri items search wider than menu items. They check each
									// top-level order of the ticket and then that order's menu and
									// bis/tri items.
									boolean shouldHighlight=false;
									for (int j=0;j<panelState.getSelectedTicket().getOrdersList().size();j++) {
										if (panelState.getSelectedTicket().getOrdersList().get(j).getIDOriginal()==recipe.BisTrisItems.get(i).getIDOriginal() && !panelState.getSelectedTicket().getOrdersList().get(j).getIsFollowCommand() && panelState.getSelectedTicket().getOrdersList().get(j).isInMain) {
											shouldHighlight=true;
											break;
										}
										// Each ticket order's MenuItems list is read with no null
										// check here. The break leaves only this inner loop, but
										// shouldHighlight stays true once set, so the result is
										// the same.
										for (int k=0;k<panelState.getSelectedTicket().getOrdersList().get(j).MenuItems.size();k++) {
											if (panelState.getSelectedTicket().getOrdersList().get(j).MenuItems.get(k).getIDOriginal()==recipe.BisTrisItems.get(i).getIDOriginal() && !panelState.getSelectedTicket().getOrdersList().get(j).MenuItems.get(k).getIsFollowCommand() && panelState.getSelectedTicket().getOrdersList().get(j).MenuItems.get(k).isInMain) {
												shouldHighlight=true;
												break;
											}
										}
										// The same applies to each ticket order's BisTrisItems: it
										// must be non-null, and a match only ends this inner loop.
										for (int k=0;k<panelState.getSelectedTicket().getOrdersList().get(j).BisTrisItems.size();k++) {
											if (panelState.getSelectedTicket().getOrdersList().get(j).BisTrisItems.get(k).getIDOriginal()==recipe.BisTrisItems.get(i).getIDOriginal() && !panelState.getSelectedTicket().getOrdersList().get(j).BisTrisItems.get(k).getIsFollowCommand() && panelState.getSelectedTicket().getOrdersList().get(j).BisTrisItems.get(k).isInMain) {
												shouldHighlight=true;
												break;
											}
										}
									}
									if (shouldHighlight) {
										tv.setBackgroundColor(context.getResources().getColor(R.color.customYellow));
									}
								}
							}					
						}
					}
										
					//Check what is for the main object
					if (recipe.getIsFollowCommand()) {
						((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setVisibility(View.GONE);
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setGravity(Gravity.CENTER_HORIZONTAL);
						// A follow command's description is replaced by a banner, upper-cased with
						// the default locale (hence the DefaultLocale suppression). It shows the
						// isfollow label in dashes while unprocessed and the isgo label in
						// asterisks otherwise.
						if (recipe.getStatus()==Order.STATUS_NOPROCESSED) {
							((TextView)convertView.findViewById(R.id._txtLineOrder)).setText("----- "+context.getResources().getString(R.string.isfollow).toUpperCase()+" -----");
						} else {
							((TextView)convertView.findViewById(R.id._txtLineOrder)).setText("***** "+context.getResources().getString(R.string.isgo).toUpperCase()+" *****");
						}
						// These new params replace the ones from the layout file, adding medium
						// top and bottom margins around the banner. The quantity view is already
						// gone, so the banner takes the full width.
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(0,(int) context.getResources().getDimension(R.dimen.margin_medium), 0, (int) context.getResources().getDimension(R.dimen.margin_medium));
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setLayoutParams(params);
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.xsmall_font_size));					
					}
								
					//Highlight the main order and mark it as shown in the main list
					if (!KitchenDisplayState.followPending && isMainRecipe && recipe.getLayoutType()==0 && !recipe.getIsFollowCommand()) {
						((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));	
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));	
						((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setBackgroundColor(context.getResources().getColor(R.color.customYellow));	
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setBackgroundColor(context.getResources().getColor(R.color.customYellow));
						// This is the flag that secondary lists compare against. Follow-command
						// rows and rows inside an open follow block never get it.
						data.get(position).isInMain=true;
					}
					
					// Example: with followPending false, currentLevel 1 and maxLevel 2, a line
					// matching a marked menu item by IDOriginal gets a yellow background and keeps
					// its grey text. At currentLevel 3 the check is skipped.
					if (!KitchenDisplayState.followPending && !isMainRecipe && KitchenDisplayState.currentLevel<=KitchenDisplayState.maxLevel && recipe.getLayoutType()==0) {
						boolean shouldHighlight=false;
						for (int j=0;j<panelState.getSelectedTicket().getOrdersList().size();j++) {
							if (panelState.getSelectedTicket().getOrdersList().get(j).getIDOriginal()==recipe.getIDOriginal() && !panelState.getSelectedTicket().getOrdersList().get(j).getIsFollowCommand() && panelState.getSelectedTicket().getOrdersList().get(j).isInMain) {
								shouldHighlight=true;
								break;
							}
							// Nested menu items of each ticket order are searched as well, and
							// they must be non-null. A hit ends only this inner loop.
							for (int k=0;k<panelState.getSelectedTicket().getOrdersList().get(j).MenuItems.size();k++) {
								if (panelState.getSelectedTicket().getOrdersList().get(j).MenuItems.get(k).getIDOriginal()==recipe.getIDOriginal() && !panelState.getSelectedTicket().getOrdersList().get(j).MenuItems.get(k).getIsFollowCommand() && panelState.getSelectedTicket().getOrdersList().get(j).MenuItems.get(k).isInMain) {
									shouldHighlight=true;
									break;
								}
							}
							// Nested bis/tri items are the last place searched for each ticket
							// order. The outer loop goes on scanning after a hit, but the result
							// is already fixed.
							for (int k=0;k<panelState.getSelectedTicket().getOrdersList().get(j).BisTrisItems.size();k++) {
								if (panelState.getSelectedTicket().getOrdersList().get(j).BisTrisItems.get(k).getIDOriginal()==recipe.getIDOriginal() && !panelState.getSelectedTicket().getOrdersList().get(j).BisTrisItems.get(k).getIsFollowCommand() && panelState.getSelectedTicket().getOrdersList().get(j).BisTrisItems.get(k).isInMain) {
									shouldHighlight=true;
									break;
								}
							}
						}
						if (shouldHighlight) {
							((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setBackgroundColor(context.getResources().getColor(R.color.customYellow));	
							((TextView)convertView.findViewById(R.id._txtLineOrder)).setBackgroundColor(context.getResources().getColor(R.color.customYellow));
						}
					}
				}
			} else if (statusInd==FROM_SUSPENDED_VIEW) {
				((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setText(""+recipe.getMultiplier());
				((TextView)convertView.findViewById(R.id._txtLineOrder)).setText(""+recipe.getDescription());
				
				//In this case the order is not going to be the main one
          		((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
          		((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
          		((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
          		((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
          		// Suspended rows always use the secondary style, whatever isMainRecipe says:
          		// medium grey, dropping to small for a non-zero layout type. Nothing is marked or
          		// highlighted.
          		if (recipe.getLayoutType()!=0){
          			((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
          			((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
          		}
				
				// A processed non-follow line is struck through here, while normal mode would
				// replace it with an NU row.
				if (!recipe.getIsFollowCommand() && recipe.getStatus()==Order.STATUS_PROCESSED) {
					//Render with strikethrough font
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setPaintFlags(((TextView)convertView.findViewById(R.id._txtLineOrder)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				} 
				
				//Check if there are changes to be loaded
				if  (recipe.Changes!=null) {					
					if (recipe.Changes.size()>0) {
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderChanges)).setVisibility(View.VISIBLE);
					}
				
					// Changes take their strikethrough from the parent line's status and follow
					// command, not from anything of their own.
					for (int i=0;i<recipe.Changes.size();i++) {
						TextView tv=new TextView(context);
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(params);
						if (recipe.Changes.get(i).getIsNegative()) {
							tv.setText("- "+recipe.Changes.get(i).getDescription());
						} else {
							tv.setText("+ "+recipe.Changes.get(i).getDescription());
						}							
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderChanges)).addView(tv);
						
          				tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
          				tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
						if (recipe.getLayoutType()!=0) {
            				tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
						}
						if (!recipe.getIsFollowCommand() && recipe.getStatus()==Order.STATUS_PROCESSED) {
							//Render with strikethrough font
							tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						} 
					}	
				}
							
				//Check if there are menuItems to be loaded
				if  (recipe.MenuItems!=null) {									
					if (recipe.MenuItems.size()>0) {
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderMenus)).setVisibility(View.VISIBLE);
					}
									
					for (int i=0;i<recipe.MenuItems.size();i++) {
						TextView tv=new TextView(context);
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(params);							
						tv.setText(recipe.MenuItems.get(i).getDescription());
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderMenus)).addView(tv);
															
						tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
          				tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
						// Layout type 0 resets the header to medium, undoing the small size set
						// above for a parent with non-zero layout type.
						if (recipe.MenuItems.get(i).getLayoutType()!=0) {
							tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
						} else {
	          				((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
	          				((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
						}
						// Menu items are struck through according to their own status and follow
						// command, independent of the parent line.
						if (!recipe.MenuItems.get(i).getIsFollowCommand() && recipe.MenuItems.get(i).getStatus()==Order.STATUS_PROCESSED) {
							//Render with strikethrough font
							tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						} 
					}					
				}	
				
				//Check if there are notes to be loaded
				if  (recipe.getNote()!=null && !recipe.getNote().equals("")) {									
					
					((LinearLayout)convertView.findViewById(R.id._layoutLineOrderNotes)).setVisibility(View.VISIBLE);
								
					TextView tv=new TextView(context);
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tv.setLayoutParams(params);
					tv.setText("["+recipe.getNote()+"]");
					((LinearLayout)convertView.findViewById(R.id._layoutLineOrderNotes)).addView(tv);
					tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
					tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					if (recipe.getLayoutType()!=0){
						tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
					}
					// The note is struck through by the parent line's state, since a note has no
					// status of its own.
					if (!recipe.getIsFollowCommand() && recipe.getStatus()==Order.STATUS_PROCESSED) {
						//Render with strikethrough font
						tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					} 
				}
				
				//Check if there are Bis/Tri to be loaded
				if  (recipe.BisTrisItems!=null) {									
					if (recipe.BisTrisItems.size()>0) {
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderBisTris)).setVisibility(View.VISIBLE);
					}
								
					for (int i=0;i<recipe.BisTrisItems.size();i++) {
						TextView tv=new TextView(context);
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(params);							
						tv.setText(recipe.BisTrisItems.get(i).getDescription());
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderBisTris)).addView(tv);
															
						tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
	      				tv.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
						if (recipe.BisTrisItems.get(i).getLayoutType()!=0) {
							tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
						} else {
	          				((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
	          				((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
						}
						// Like menu items, bis/tri items are struck through according to their own
						// status.
						if (!recipe.BisTrisItems.get(i).getIsFollowCommand() && recipe.BisTrisItems.get(i).getStatus()==Order.STATUS_PROCESSED) {
							//Render with strikethrough font
							tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						} 
					}					
				}	
										
				//Check what is for the main object
				if (recipe.getIsFollowCommand()) {
					((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setVisibility(View.GONE);
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setGravity(Gravity.CENTER_HORIZONTAL);
					// Same banner as normal mode. The quantity view is hidden and the line is
					// centred, so this line shows only the label.
					if (recipe.getStatus()==Order.STATUS_NOPROCESSED) {
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setText("----- "+context.getResources().getString(R.string.isfollow).toUpperCase()+" -----");
					} else {
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setText("***** "+context.getResources().getString(R.string.isgo).toUpperCase()+" *****");
					}
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0,(int) context.getResources().getDimension(R.dimen.margin_medium), 0, (int) context.getResources().getDimension(R.dimen.margin_medium));
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setLayoutParams(params);
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.xsmall_font_size));					
				}
						
			} else if (statusInd==FROM_COMPLETED_VIEW) {
				((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setText(""+recipe.getMultiplier());
				((TextView)convertView.findViewById(R.id._txtLineOrder)).setText(""+recipe.getDescription());

          		((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
          		((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
          		((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(android.R.color.white));
          		((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(android.R.color.white));
				((TextView)convertView.findViewById(R.id._txtLineOrder)).setPaintFlags(((TextView)convertView.findViewById(R.id._txtLineOrder)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				// Completed rows are white with strikethrough whatever their status. The strike
				// flag on the description stays even if a follow banner later replaces the text.
				if (recipe.getLayoutType()!=0){
					((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
				}
				
				//Check if there are changes to be loaded
				if  (recipe.Changes!=null) {					
					if (recipe.Changes.size()>0) {
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderChanges)).setVisibility(View.VISIBLE);
					}
								
					for (int i=0;i<recipe.Changes.size();i++) {
						TextView tv=new TextView(context);
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(params);
						if (recipe.Changes.get(i).getIsNegative()) {
							tv.setText("- "+recipe.Changes.get(i).getDescription());
						} else {
							tv.setText("+ "+recipe.Changes.get(i).getDescription());
						}							
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderChanges)).addView(tv);
						
	            		tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
	            		tv.setTextColor(context.getResources().getColor(android.R.color.white));
						if (recipe.getLayoutType()!=0) {
	            			tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
						}
						// Unlike suspended mode, every change is struck through, whatever the
						// parent's status.
						tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}
							
				//Check if there are menuItems to be loaded
				if  (recipe.MenuItems!=null) {									
					if (recipe.MenuItems.size()>0) {
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderMenus)).setVisibility(View.VISIBLE);
					}
								
					for (int i=0;i<recipe.MenuItems.size();i++) {
						TextView tv=new TextView(context);
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(params);							
						tv.setText(recipe.MenuItems.get(i).getDescription());
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderMenus)).addView(tv);
														
						tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
	            		tv.setTextColor(context.getResources().getColor(android.R.color.white));
						// Layout type 0 again resets the header to medium size, as in the
						// suspended branch.
						if (recipe.MenuItems.get(i).getLayoutType()!=0) {
							tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
						} else {
	          				((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
	          				((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
						}
						// Strikethrough is unconditional for menu items in completed mode.
						tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}		
				
				//Check if there are notes to be loaded
				if  (recipe.getNote()!=null && !recipe.getNote().equals("")) {									
					
					((LinearLayout)convertView.findViewById(R.id._layoutLineOrderNotes)).setVisibility(View.VISIBLE);
								
					TextView tv=new TextView(context);
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tv.setLayoutParams(params);
					tv.setText("["+recipe.getNote()+"]");
					((LinearLayout)convertView.findViewById(R.id._layoutLineOrderNotes)).addView(tv);
					tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
					tv.setTextColor(context.getResources().getColor(android.R.color.white));
					if (recipe.getLayoutType()!=0){
						tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
					}
					// The note is always struck through here, matching the rest of the completed
					// row.
					tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				
				//Check if there are Bis/Tri to be loaded
				if  (recipe.BisTrisItems!=null) {									
					if (recipe.BisTrisItems.size()>0) {
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderBisTris)).setVisibility(View.VISIBLE);
					}
								
					for (int i=0;i<recipe.BisTrisItems.size();i++) {
						TextView tv=new TextView(context);
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tv.setLayoutParams(params);							
						tv.setText(recipe.BisTrisItems.get(i).getDescription());
						((LinearLayout)convertView.findViewById(R.id._layoutLineOrderBisTris)).addView(tv);
														
						tv.setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
          				tv.setTextColor(context.getResources().getColor(android.R.color.white));
						if (recipe.BisTrisItems.get(i).getLayoutType()!=0) {
							tv.setTextSize(context.getResources().getDimension(R.dimen.small_font_size));
						} else {
	            			((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
	            			((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.medium_font_size));
						}
						// Bis/tri items are struck through unconditionally as well.
						tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}	
							
				//Check what is for the main object
				if (recipe.getIsFollowCommand()) {
					((TextView)convertView.findViewById(R.id._txtLineOrderQnt)).setVisibility(View.GONE);
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setGravity(Gravity.CENTER_HORIZONTAL);
					// The banner text changes by status as in the other modes. The paint flags set
					// earlier still apply, so a completed banner is struck through too.
					if (recipe.getStatus()==Order.STATUS_NOPROCESSED) {
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setText("----- "+context.getResources().getString(R.string.isfollow).toUpperCase()+" -----");
					} else {
						((TextView)convertView.findViewById(R.id._txtLineOrder)).setText("***** "+context.getResources().getString(R.string.isgo).toUpperCase()+" *****");
					}
					// Same medium-margin params as the other banners, replacing the layout's own
					// params for the description view.
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0,(int) context.getResources().getDimension(R.dimen.margin_medium), 0, (int) context.getResources().getDimension(R.dimen.margin_medium));
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setLayoutParams(params);										
					((TextView)convertView.findViewById(R.id._txtLineOrder)).setTextSize(context.getResources().getDimension(R.dimen.xsmall_font_size));					
				}
			}			
		} else {
			//NU row displayed
			convertView = inflater.inflate(R.layout.row_nu_layout, parent, false);
		}

		// Returns the filled row, the NU layout for hidden lines, or a bare inflated row when
		// statusInd matches no branch.
		return convertView;
	}
	
}
