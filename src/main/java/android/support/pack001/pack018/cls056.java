package android.support.pack001.pack018;

import android.graphics.drawable.Drawable;
import android.support.annotation.cls024;
import android.support.annotation.cls025;
import android.widget.TextView;

// Swaps the left and right drawables when the layout direction is right-to-left.
class cls056 {
    /**
     * Direction 1 is right-to-left. Only left and right swap, never top and bottom: in RTL,
     * meth001(v, a, b, c, d) puts c on the left and a on the right.
     */
    public static void meth001(@cls024 TextView view, int left, int top, int right, int bottom) {
        boolean rtl = view.getLayoutDirection() == 1;
        view.setCompoundDrawablesWithIntrinsicBounds(rtl ? right : left, top, rtl ? left : right, bottom);
    }

    public static void meth001(@cls024 TextView view, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
        boolean rtl = view.getLayoutDirection() == 1;
        // Same swap as above; each drawable keeps its current bounds.
        view.setCompoundDrawables(rtl ? right : left, top, rtl ? left : right, bottom);
    }

    public static void meth002(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
        boolean rtl = textView.getLayoutDirection() == 1;
        textView.setCompoundDrawablesWithIntrinsicBounds(rtl ? right : left, top, rtl ? left : right, bottom);
    }
}
