package android.support.pack001.pack018;

import android.graphics.drawable.Drawable;
import android.support.annotation.cls024;
import android.support.annotation.cls025;
import android.widget.TextView;

/**
 * Passes arguments straight to the relative setters; which physical side start lands on is decided
 * by the view.
 */
class cls057 {
    public static void meth001(@cls024 TextView view, int left, int top, int right, int bottom) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
    }

    public static void meth001(@cls024 TextView view, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
        // No bounds are computed here; each drawable must already have them.
        view.setCompoundDrawablesRelative(left, top, right, bottom);
    }

    public static void meth002(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
    }
}
