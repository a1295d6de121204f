/*
 * Renders the recipe list for the kitchen display and, while drawing, decides which orders and
 * sub-items get the yellow highlight, recording them in the shared KitchenDisplayState. Each row
 * reads and updates the static follow-command flag and this adapter's highlight lock, so the
 * result depends on rows being drawn in order from position 0 upward. Only the FROM_NORMAL_VIEW
 * mode fills rows with content. Highlighted items and orders are flagged isInMain on the objects
 * in data and collected in KitchenDisplayState.orders.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.database.Order;

import java.util.ArrayList;

/**
 * Covers the toUpperCase() calls made without a Locale.
 */
@SuppressLint("DefaultLocale") 
public class RecipesAdapterNewMain extends ArrayAdapter<Order> {

	private final Context 	context;
	/**
	 * Source of the LayoutInflater in getView, while context serves resources and new TextViews.
	 */
	private final Activity 	act;
	private final int 		layoutResourceId;
	
	private ArrayList<Order> data=null;
	/**
	 * When false, menu and BisTris items are never highlighted, but order lines still can be.
	 */
	private boolean isMainRecipe = false;
	/**
	 * Holds fromPage; getView compares it only with FROM_NORMAL_VIEW, and under any other value a
	 * non-hidden order's row is returned as inflated from layoutResourceId with no text set.
	 */
	private int statusInd = 0;
	/**
	 * enableUnderline becomes true once any order row is highlighted. A follow command drawn after
	 * that sets disableLock, which stops every later order-level highlight. Both flags are reset
	 * at position 0, so each pass starts unlocked.
	 */
	private boolean enableUnderline = false;
	
	/**
	 * Once true it stays true until position 0 is drawn again; it blocks only the order-level
	 * highlight, not item highlights.
	 */
	private boolean disableLock = false;
		
	/**
	 * Values accepted as fromPage; this class tests only FROM_NORMAL_VIEW.
	 */
	public static final int FROM_NORMAL_VIEW          = 0;
	public static final int FROM_SUSPENDED_VIEW       = 1;
	public static final int FROM_COMPLETED_VIEW       = 2;
	public static final int FROM_NORMAL_VIEW_GOHEAD   = 3;
	
	public static final int FROM_NORMAL_OVIEW         = 4;
	public static final int FROM_SUSPENDED_OVIEW      = 5;
	public static final int FROM_COMPLETED_OVIEW      = 6;
		
	public  RecipesAdapterNewMain(Context context, Activity act, int layoutResourceId, ArrayList<Order> data, boolean isMainRecipe, int fromPage) {
		super(context, layoutResourceId, data);
		
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data=data;
		this.act = act;
		this.isMainRecipe = isMainRecipe;
		this.statusInd    = fromPage;
		
		enableUnderline   = false;
		disableLock       = false;
			
	}
	
	/**
	 * Drops both main lines to large size; getView calls it after onUpperMain for orders with a
	 * nonzero layout type, so the order of the two calls matters.
	 */
	private void onLowerMain(View row){
		final TextView _txtLineOrderQnt = (TextView) row.findViewById(R.id._txtLineOrderQnt);				
		final TextView _txtLineOrder 	= (TextView) row.findViewById(R.id._txtLineOrder); 
		
		_txtLineOrderQnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
		_txtLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size));

	}

	/**
	 * Sets both main lines to xlarge and white. getView also calls it for each menu or BisTris
	 * item whose layout type is 0, which puts the main lines back to xlarge after onLowerMain
	 * shrank them; an order of layout type 1 holding one type-0 menu item ends with xlarge main
	 * lines.
	 */
	private void onUpperMain(View row){
		final TextView _txtLineOrderQnt = (TextView) row.findViewById(R.id._txtLineOrderQnt);				
		final TextView _txtLineOrder 	= (TextView) row.findViewById(R.id._txtLineOrder); 
		
		_txtLineOrderQnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size)); 
		_txtLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));

		_txtLineOrderQnt.setTextColor(context.getResources().getColor(android.R.color.white));
		_txtLineOrder.setTextColor(context.getResources().getColor(android.R.color.white));
}
	/**
	 * ViewHolder lint is suppressed because every call inflates a new row and ignores convertView.
	 */
	@SuppressLint("ViewHolder") 
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = act.getLayoutInflater();	
		
		// Drawing position 0 starts a new pass and clears the follow flag, the highlight lock,
		// currentLevel and orders, so orders holds only what the current main ticket marks.
		if(position==0){
			KitchenDisplayState.followCommandActive = false;
			enableUnderline = false;
			disableLock = false;
			KitchenDisplayState.currentLevel=0;
			KitchenDisplayState.orders=new ArrayList<>();
		}
		
		// Default row, replaced by row_nu_layout for hidden orders, for getUsaComeCoperto() orders
		// and for processed orders that are not follow commands.
		View row = inflater.inflate(layoutResourceId, parent, false); 
		
		final Order order = data.get(position);
		
		if(order.getLayoutType()==Order.LAYOUT_TYPE_HIDDEN || order.getUsaComeCoperto())
			row = inflater.inflate(R.layout.row_nu_layout, parent, false); 
		else
		if (statusInd ==   FROM_NORMAL_VIEW 		){

			// Follow commands pass whatever their status; ordinary orders pass only while not
			// STATUS_PROCESSED.
			if(order.getIsFollowCommand() || order.getStatus()!=Order.STATUS_PROCESSED){

				// A processed follow command clears the flag, an unprocessed one sets it, and any
				// other status leaves it alone. While set, no item or order row is highlighted;
				// with rows [unprocessed follow, A, B], neither A nor B is highlighted.
				if(order.getIsFollowCommand() &&  order.getStatus()==Order.STATUS_PROCESSED)
					KitchenDisplayState.followCommandActive = false;

				if(order.getIsFollowCommand() &&  order.getStatus()==Order.STATUS_NOPROCESSED){
					KitchenDisplayState.followCommandActive = true;
				}
				
				final TextView _txtLineOrderQnt = (TextView) row.findViewById(R.id._txtLineOrderQnt);				
				final TextView _txtLineOrder 	= (TextView) row.findViewById(R.id._txtLineOrder); 
				
				_txtLineOrderQnt.setText("" + order.getMultiplier());
				_txtLineOrder.setText("" + order.getDescription());
				
				// White xlarge first, then large for nonzero layout types; the yellow order
				// highlight is applied near the end of the method so these colour calls cannot
				// overwrite it.
				onUpperMain(row);

				if (order.getLayoutType()!=0) 
					onLowerMain(row);
				
				//
				// Changes
				//
				if(order.Changes != null){
					
					// The changes container is shown only when there is at least one change;
					// change lines are never highlighted and take their size from the order's
					// layout type.
					if(order.Changes.size()>0)
						((LinearLayout) row.findViewById(R.id._layoutLineOrderChanges)).setVisibility(View.VISIBLE);

					for (int i = 0; i < order.Changes.size(); i++) {	
		
						TextView mRow = new TextView(context);
		
						mRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						
						// Negative changes get a "- " prefix and all others "+ ".
						if(order.Changes.get(i).getIsNegative())
							mRow.setText("- " + order.Changes.get(i).getDescription());
						else
							mRow.setText("+ " + order.Changes.get(i).getDescription());
							
						((LinearLayout) row.findViewById(R.id._layoutLineOrderChanges)).addView(mRow);
						
						mRow.setTextColor(context.getResources().getColor(android.R.color.white));
						mRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
						
						if (order.getLayoutType()!=0) 
							mRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
		
					}
		
				}
		
				//
				// Menus Items
				//
				if(order.MenuItems != null){
		
					if(order.MenuItems.size()>0)
						((LinearLayout) row.findViewById(R.id._layoutLineOrderMenus)).setVisibility(View.VISIBLE);

					for (int i = 0; i < order.MenuItems.size(); i++) {	
		
						TextView mRow = new TextView(context);
		
						mRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						mRow.setText(order.MenuItems.get(i).getDescription());
		
						((LinearLayout) row.findViewById(R.id._layoutLineOrderMenus)).addView(mRow);
		
						mRow.setTextColor(context.getResources().getColor(android.R.color.white));
						mRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
						
						// Item size follows the item's own layout type; a type-0 item also
						// re-applies onUpperMain to the main lines.
						if(order.MenuItems.get(i).getLayoutType()!=0)
							mRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
						else
							onUpperMain(row);

						// An item is highlighted only when no follow command is pending, this is
						// the main recipe, its layout type is 0 and it is not itself a follow
						// command. It is flagged isInMain on the same object held in data and
						// appended to orders, which the next pass from position 0 starts afresh.
						if((!KitchenDisplayState.followCommandActive) && isMainRecipe && 
						   (order.MenuItems.get(i).getLayoutType()==0) && 
						   (!order.MenuItems.get(i).getIsFollowCommand())     ){
													
							mRow.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
							mRow.setBackgroundColor(context.getResources().getColor(R.color.customYellow));
		
							// This adapter never sets isInMain back to false.
							data.get(position).MenuItems.get(i).isInMain = true;
							KitchenDisplayState.orders.add(order.MenuItems.get(i));
							
						}
					}
							
				}
		
				//
				// Note
				//
				if(order.getNote() != null && !order.getNote().equals("")){
		
					((LinearLayout) row.findViewById(R.id._layoutLineOrderNotes)).setVisibility(View.VISIBLE);
		
					TextView mRow = new TextView(context);
		
					mRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						// The note is wrapped in square brackets, so a note "no salt" shows "[no
						// salt]".
						mRow.setText("[" + order.getNote() + "]");
		
					((LinearLayout) row.findViewById(R.id._layoutLineOrderNotes)).addView(mRow);
		
					mRow.setTextColor(context.getResources().getColor(android.R.color.white));
					mRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
						
					if (order.getLayoutType()!=0)
						mRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
		
				}

				//
				// BisTris
				//
				if(order.BisTrisItems != null){
		
					if(order.BisTrisItems.size()>0)
						((LinearLayout) row.findViewById(R.id._layoutLineOrderBisTris)).setVisibility(View.VISIBLE);

					for (int i = 0; i < order.BisTrisItems.size(); i++) {	
		
						TextView mRow = new TextView(context);
		
						mRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						mRow.setText(order.BisTrisItems.get(i).getDescription());
		
						((LinearLayout) row.findViewById(R.id._layoutLineOrderBisTris)).addView(mRow);
						mRow.setTextColor(context.getResources().getColor(android.R.color.white));
		
						mRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
						
						if(order.BisTrisItems.get(i).getLayoutType()!=0)
							mRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
						else
							onUpperMain(row);
						
						// Same highlight rule as for menu items, applied to BisTris items.
						if((!KitchenDisplayState.followCommandActive) && isMainRecipe && 
						   (order.BisTrisItems.get(i).getLayoutType()==0) &&
						   (!order.BisTrisItems.get(i).getIsFollowCommand())    ){
							
							mRow.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
							mRow.setBackgroundColor(context.getResources().getColor(R.color.customYellow));
		
							data.get(position).BisTrisItems.get(i).isInMain = true;
							KitchenDisplayState.orders.add(order.BisTrisItems.get(i));							
						}
					}
							
				}

				// A follow command drops the quantity and shows a centred banner in a light
				// typeface at xsmall size, with margin_medium above and below from the replaced
				// layout params: the isfollow text while STATUS_NOPROCESSED and the isgo text
				// otherwise.
				if(order.getIsFollowCommand()){
					
					((TextView) row.findViewById(R.id._txtLineOrderQnt)).setVisibility(View.GONE);
					((TextView) row.findViewById(R.id._txtLineOrder)).setGravity(Gravity.CENTER_HORIZONTAL);
					
					if(order.getStatus()==Order.STATUS_NOPROCESSED)
						((TextView) row.findViewById(R.id._txtLineOrder)).setText("----- " + context.getResources().getString(R.string.isfollow).toUpperCase() + " -----");
					else
						((TextView) row.findViewById(R.id._txtLineOrder)).setText("***** " + context.getResources().getString(R.string.isgo).toUpperCase() + " *****");
						
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
					params.setMargins(0,                                                          
								      (int)context.getResources().getDimension(R.dimen.margin_medium),
									  0,                                                                  
								      (int)context.getResources().getDimension(R.dimen.margin_medium));   

					((TextView) row.findViewById(R.id._txtLineOrder)).setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
					((TextView) row.findViewById(R.id._txtLineOrder)).setLayoutParams(params);								    
					((TextView) row.findViewById(R.id._txtLineOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xsmall_font_size));
					
					// Only a follow command drawn after a highlighted order sets the lock. With
					// rows [A, processed follow, B], where A and B are unprocessed ordinary
					// orders, A is highlighted, the follow sets disableLock, and B stays
					// unhighlighted.
					if (enableUnderline)
						disableLock = true;
				}

				
				
				// Order-level highlight needs no pending follow command, layout type 0, an
				// ordinary order still STATUS_NOPROCESSED and no lock; it does not depend on
				// isMainRecipe. The order is flagged isInMain and added to orders, and
				// enableUnderline is set so that a later follow command can lock.
				if((!KitchenDisplayState.followCommandActive) && (order.getLayoutType()==0) &&
				   (!order.getIsFollowCommand())   &&
				   (order.getStatus()==Order.STATUS_NOPROCESSED)          &&
				   (!disableLock)                                )				
				{
					((TextView) row.findViewById(R.id._txtLineOrderQnt)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					((TextView) row.findViewById(R.id._txtLineOrder)).setTextColor(context.getResources().getColor(R.color.customDarkGrey));
					((TextView) row.findViewById(R.id._txtLineOrderQnt)).setBackgroundColor(context.getResources().getColor(R.color.customYellow));
					((TextView) row.findViewById(R.id._txtLineOrder)).setBackgroundColor(context.getResources().getColor(R.color.customYellow));
	
					data.get(position).isInMain = true;
					KitchenDisplayState.orders.add(order);
	
					enableUnderline = true;
				}
				
			}
			else
				row = inflater.inflate(R.layout.row_nu_layout, parent, false); 

		}
		return row;
		
	}
	
}
