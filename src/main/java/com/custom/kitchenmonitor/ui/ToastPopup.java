package com.custom.kitchenmonitor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.kitchenmonitor.R;

/**
 * Wraps a Toast around a custom view inflated from popup_prenota. The view is inflated once per
 * instance and handed to a new Toast on every show call.
 */
@SuppressLint("InflateParams")
public class ToastPopup {

	@SuppressLint("InflateParams")
	private View view;
	/**
	 * DURATION_LONG shows the Toast with LENGTH_LONG, any other value with LENGTH_SHORT.
	 */
	private int duration;
	/**
	 * Kept so the Toast can be built at show time, so it must still be valid when show is called.
	 */
	private Context context;

	ToastPopup(Context context, int textId, int duration) {
		// Inflated with a null root, so layout params on the XML root are not applied and the
		// Toast sizes the view itself. The lint suppression covers this call.
		this.view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_prenota, null);
		TextView tv = (TextView) view.findViewById(R.id.popup_prenota_label);
		tv.setText(textId);
		this.context = context;
		this.duration = duration;
	}

	ToastPopup(Context context, int textId, int duration, float alpha) {
		this.view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_prenota, null);
		// The alpha variants fade only the label; the rest of the inflated view keeps full
		// opacity.
		TextView tv = (TextView) view.findViewById(R.id.popup_prenota_label);
		tv.setText(textId);
		((TextView) view.findViewById(R.id.popup_prenota_label)).setAlpha(alpha);
		this.context = context;
		this.duration = duration;
	}

	ToastPopup(Context context, CharSequence text, int duration) {
		this.view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_prenota, null);
		TextView tv = (TextView) view.findViewById(R.id.popup_prenota_label);
		tv.setText(text);
		this.context = context;
		this.duration = duration;
	}
	ToastPopup(Context context, CharSequence text, int duration, float alpha) {
		this.view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_prenota, null);
		TextView tv = (TextView) view.findViewById(R.id.popup_prenota_label);
		tv.setText(text);
		((TextView) view.findViewById(R.id.popup_prenota_label)).setAlpha(alpha);
		this.context = context;
		this.duration = duration;
	}

	/**
	 * Make a standard popup window that looks similar to the
	 * {@link android.widget.Toast}s.
	 * 
	 * @param context
	 *            The context to use. Usually your
	 *            {@link android.app.Application} or {@link android.app.Activity}.
	 * @param text
	 *            The resource id of the text to show.
	 * @param duration
	 *            How long to display the message. Either
	 *            {@link #DURATION_SHORT} or {@link #DURATION_LONG}
	 */
	public static ToastPopup makeText(Context context, int text, int duration) {
		return new ToastPopup(context, text, duration);
	}
	/**
	 * Make a standard popup window that looks similar to the
	 * {@link android.widget.Toast}s.
	 * 
	 * @param context
	 *            The context to use. Usually your
	 *            {@link android.app.Application} or {@link android.app.Activity}.
	 * @param text
	 *            The resource id of the text to show.
	 * @param duration
	 *            How long to display the message. Either
	 *            {@link #DURATION_SHORT} or {@link #DURATION_LONG}
	 */
	public static ToastPopup makeText(Context context, int text, int duration, float alpha) {
		return new ToastPopup(context, text, duration,alpha);
	}
	/**
	 * Make a standard popup window that looks similar to the
	 * {@link android.widget.Toast}s.
	 * 
	 * @param context
	 *            The context to use. Usually your
	 *            {@link android.app.Application} or {@link android.app.Activity}.
	 * @param text
	 *            The text to show. Can be formatted text.
	 * @param duration
	 *            How long to display the message. Either
	 *            {@link #DURATION_SHORT} or {@link #DURATION_LONG}
	 */
	public static ToastPopup makeText(Context context, CharSequence text,
			int duration) {
		return new ToastPopup(context, text, duration);

	}
	/**
	 * Make a standard popup window that looks similar to the
	 * {@link android.widget.Toast}s.
	 * 
	 * @param context
	 *            The context to use. Usually your
	 *            {@link android.app.Application} or {@link android.app.Activity}.
	 * @param text
	 *            The text to show. Can be formatted text.
	 * @param duration
	 *            How long to display the message. Either
	 *            {@link #DURATION_SHORT} or {@link #DURATION_LONG}
	 */
	public static ToastPopup makeText(Context context, CharSequence text,
			int duration, float alpha) {
		return new ToastPopup(context, text, duration, alpha);
	}

	/**
	 * Show the window for the given duration.
	 */
	public void show() {
		// A fresh Toast is built on every call, centred with no offset, around the same inflated
		// view.
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration == DURATION_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * Show the window at the given gravity and offsets.
	 */
	public void show(int gravity, int xOffset, int yOffset) {
		// Offsets are added to the position that gravity picks, as with Toast.setGravity.
		Toast toast = new Toast(context);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.setDuration(duration == DURATION_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/** Show the window for a short period of time. */
	public static final int DURATION_SHORT = 2000;

	/** Show the window for a long period of time. */
	public static final int DURATION_LONG = 6000;
}
