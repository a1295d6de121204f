/*
 * Builds one row per order: getView inflates a fresh row from layoutResourceId, fills the quantity
 * and description lines, then appends one sub-block per menu item, per BisTris item, per change
 * and for a non-empty note. Each sub-block is a separate order_layout instance whose main line is
 * hidden, so only its matching section shows, indented and holding one TextView. isMainTicket is
 * fixed at construction and makes every text line white when true and customDarkGrey otherwise. No
 * state carries between rows, so positions can be drawn in any order.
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
import com.custom.kitchenmonitor.database.Order;

import java.util.ArrayList;

/**
 * DefaultLocale covers the toUpperCase() calls made without a Locale, and InflateParams covers
 * inflating order_layout with a null parent.
 */
@SuppressLint({ "DefaultLocale", "InflateParams" })
public class OrderExpandAdapter extends ArrayAdapter<Order> {

	// Used for resources and new TextViews, and cast to Activity in getView, so it must be an
	// Activity or getView throws ClassCastException.
	private final Context 	context;
	// Layout for the whole row; it must contain the quantity and description TextViews and the
	// four section LinearLayouts looked up in getView, or findViewById returns null and the first
	// call on that view fails.
	private final int 		layoutResourceId;
	
	// Same list handed to the ArrayAdapter superclass; getView reads the order at the requested
	// position from it.
	private ArrayList<Order> data=null;
	private boolean isMainTicket = false;
	
	public OrderExpandAdapter(Context context, int layoutResourceId, ArrayList<Order> data, boolean isMainTicket) {
		super(context, layoutResourceId, data);
		
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data=data;
		this.isMainTicket = isMainTicket;
	}

	// Builds the row from scratch on every call and ignores convertView, so nothing from a
	// recycled row carries into this one. Text sizes are set in layers, each replacing the one
	// before: xxlarge first, xlarge when the order's layout type is nonzero, and medium for a
	// follow command.
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();		
		View row = inflater.inflate(layoutResourceId, parent, false);
			
		final Order order = data.get(position);

		//
		// Get the TextView instances
		//
		final TextView _txtLineOrderQnt = (TextView) row.findViewById(R.id._txtLineOrderQnt);
		final TextView _txtLineOrder 	= (TextView) row.findViewById(R.id._txtLineOrder); 
		
		// Each section container is made VISIBLE only when at least one sub-block is added to it
		// below; otherwise it keeps the visibility the row layout gives it.
		final LinearLayout _layoutLineOrderBisTris = (LinearLayout) row.findViewById(R.id._layoutLineOrderBisTris);
		final LinearLayout _layoutLineOrderMenus   = (LinearLayout) row.findViewById(R.id._layoutLineOrderMenus);
		final LinearLayout _layoutLineOrderChanges = (LinearLayout) row.findViewById(R.id._layoutLineOrderChanges);
		final LinearLayout _layoutLineOrderNotes   = (LinearLayout) row.findViewById(R.id._layoutLineOrderNotes);
	
		//
		// Set text
		//
		_txtLineOrderQnt.setText("" + order.getMultiplier());
		_txtLineOrderQnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xxlarge_font_size));
		
		_txtLineOrder.setText("" + order.getDescription());
		_txtLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xxlarge_font_size));
		
		// Any nonzero layout type shrinks both main lines from xxlarge to xlarge; zero keeps the
		// xxlarge size set just above.
		if (order.getLayoutType()!=0) {

			_txtLineOrderQnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size)); 
			_txtLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
		}
		
		if(isMainTicket){	
			_txtLineOrderQnt.setTextColor(context.getResources().getColor(android.R.color.white));
			_txtLineOrder.setTextColor(context.getResources().getColor(android.R.color.white));
		}
		else{
			_txtLineOrderQnt.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
			_txtLineOrder.setTextColor(context.getResources().getColor(R.color.customDarkGrey));		
		}

		// A follow command hides the quantity and turns the description into a centred banner: the
		// isfollow text while STATUS_NOPROCESSED and the isgo text for any other status,
		// upper-cased and framed with dashes or asterisks. Only orders that are not follow
		// commands get the strike-through, and only when STATUS_PROCESSED.
		if (order.getIsFollowCommand()){
			_txtLineOrderQnt.setVisibility(View.GONE);
			
			if(order.getStatus()==Order.STATUS_NOPROCESSED)
				_txtLineOrder.setText("----- " + context.getResources().getString(R.string.isfollow).toUpperCase() + " -----");
			else
				_txtLineOrder.setText("***** " + context.getResources().getString(R.string.isgo).toUpperCase() + " *****");
			_txtLineOrder.setGravity(Gravity.CENTER_HORIZONTAL);
			_txtLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_font_size)); 
			_txtLineOrder.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));			
		}
		else
			if(order.getStatus()==Order.STATUS_PROCESSED)
				_txtLineOrder.setPaintFlags(_txtLineOrder.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// One order_layout per menu item, each added to the row's menus container; an empty list
		// adds nothing and leaves that container as the row layout defines it.
		for(int indexItem = 0; indexItem < order.MenuItems.size() ; indexItem++){
			
			LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout lOrderLayout 	= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.order_layout, null);
								
			lOrderLayout.setLayoutParams(layoutParam); 
			
			// The inflated order_layout has its own main line; hiding it leaves only the indented
			// section with the item text.
			final LinearLayout _lNotify = (LinearLayout) lOrderLayout.findViewById(R.id._layoutLineOrderMain);
			_lNotify.setVisibility(View.GONE);
			
			final LinearLayout _lMenuItems = (LinearLayout) lOrderLayout.findViewById(R.id._layoutLineOrderMenus);
			_lMenuItems.setVisibility(View.VISIBLE);
			// A left padding of xxmargin_large indents the sub-item under the main line; the
			// dimension is in pixels and truncated to int.
			_lMenuItems.setPadding((int)context.getResources().getDimension(R.dimen.xxmargin_large), 0, 0, 0);
			
			TextView textViewLineOrder  = new TextView (this.context);
			textViewLineOrder.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)); 
						
			textViewLineOrder.setText(order.MenuItems.get(indexItem).getDescription());
			if(isMainTicket)
				textViewLineOrder.setTextColor(context.getResources().getColor(android.R.color.white));
			else
				textViewLineOrder.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
			
			// Size follows the item's own layout type: nonzero gives large, zero gives xlarge.
			if(order.MenuItems.get(indexItem).getLayoutType()!=0)
				textViewLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
			else
				textViewLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
				
			_lMenuItems.addView(textViewLineOrder);
			
			_layoutLineOrderMenus.addView(lOrderLayout);		
			_layoutLineOrderMenus.setVisibility(View.VISIBLE);

		}

		// Same construction as the menu loop, but it fills the BisTris section of each inflated
		// order_layout and the row's BisTris container.
		for(int indexItem = 0; indexItem < order.BisTrisItems.size() ; indexItem++){
			
			LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout lOrderLayout 	= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.order_layout, null);
								
			lOrderLayout.setLayoutParams(layoutParam); 
			
			final LinearLayout _lNotify = (LinearLayout) lOrderLayout.findViewById(R.id._layoutLineOrderMain);
			_lNotify.setVisibility(View.GONE);
			
			final LinearLayout _lBisTrisItems = (LinearLayout) lOrderLayout.findViewById(R.id._layoutLineOrderBisTris);
			_lBisTrisItems.setVisibility(View.VISIBLE);
			_lBisTrisItems.setPadding((int)context.getResources().getDimension(R.dimen.xxmargin_large), 0, 0, 0);
			
			TextView textViewLineOrder  = new TextView (this.context);
			textViewLineOrder.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)); 
						
			textViewLineOrder.setText(order.BisTrisItems.get(indexItem).getDescription());
			if(isMainTicket)
				textViewLineOrder.setTextColor(context.getResources().getColor(android.R.color.white));
			else
				textViewLineOrder.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
				
			if(order.BisTrisItems.get(indexItem).getLayoutType()!=0)
				textViewLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
			else
				textViewLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
				
			_lBisTrisItems.addView(textViewLineOrder);
			
			_layoutLineOrderBisTris.addView(lOrderLayout);		
			_layoutLineOrderBisTris.setVisibility(View.VISIBLE);

		}

		// Same construction for changes, with two differences: the size comes from the parent
		// order's layout type rather than the change's, and the text is prefixed "- " when
		// getIsNegative() is true and "+ " otherwise, so a negative change described "X" shows "-
		// X".
		for(int indexItem = 0; indexItem < order.Changes.size() ; indexItem++){
			
			LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout lOrderLayout 	= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.order_layout, null);
								
			lOrderLayout.setLayoutParams(layoutParam); 
			
			final LinearLayout _lNotify = (LinearLayout) lOrderLayout.findViewById(R.id._layoutLineOrderMain);
			_lNotify.setVisibility(View.GONE);
			
			final LinearLayout _lChanges  = (LinearLayout) lOrderLayout.findViewById(R.id._layoutLineOrderChanges);
			_lChanges.setVisibility(View.VISIBLE);
			_lChanges.setPadding((int)context.getResources().getDimension(R.dimen.xxmargin_large), 0, 0, 0);
				
			TextView textViewLineOrder  = new TextView (this.context);
			textViewLineOrder.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)); 
				
			if(isMainTicket)
				textViewLineOrder.setTextColor(context.getResources().getColor(android.R.color.white));
			else
				textViewLineOrder.setTextColor(context.getResources().getColor(R.color.customDarkGrey));
				
			if(order.getLayoutType()!=0)
				textViewLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
			else
				textViewLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
			
			if(order.Changes.get(indexItem).getIsNegative())
				textViewLineOrder.setText("- " + order.Changes.get(indexItem).getDescription());
			else
				textViewLineOrder.setText("+ " + order.Changes.get(indexItem).getDescription());

			_lChanges.addView(textViewLineOrder);
				
			_layoutLineOrderChanges.addView(lOrderLayout);		
			_layoutLineOrderChanges.setVisibility(View.VISIBLE);

		}

		// At most one note block per row, added only when the note is not the empty string; its
		// size also follows the order's layout type.
		if(!order.getNote().equals("")){

			LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout lOrderLayout 	= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.order_layout, null);
							
			lOrderLayout.setLayoutParams(layoutParam); 
				
			final LinearLayout _lNotify = (LinearLayout) lOrderLayout.findViewById(R.id._layoutLineOrderMain);
			_lNotify.setVisibility(View.GONE);
			
			final LinearLayout _lNote  = (LinearLayout) lOrderLayout.findViewById(R.id._layoutLineOrderNotes);
			_lNote.setVisibility(View.VISIBLE);
			_lNote.setPadding((int)context.getResources().getDimension(R.dimen.xxmargin_large), 0, 0, 0);
				
			TextView textViewLineOrder  = new TextView (this.context);
			textViewLineOrder.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			textViewLineOrder.setText(order.getNote());
			if(isMainTicket)
				textViewLineOrder.setTextColor(context.getResources().getColor(android.R.color.white));
			else
				textViewLineOrder.setTextColor(context.getResources().getColor(R.color.customDarkGrey));

			
			if(order.getLayoutType()!=0)
				textViewLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_font_size)); 
			else
				textViewLineOrder.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.xlarge_font_size));
								
			_lNote.addView(textViewLineOrder);
				
			_layoutLineOrderNotes.addView(lOrderLayout);		
			_layoutLineOrderNotes.setVisibility(View.VISIBLE);
		}
				
		// The caller receives a newly inflated view on every call.
		return row;
		
	}	
}
