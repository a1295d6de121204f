package android.support.pack001.pack018;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.cls024;
import android.support.annotation.cls025;
import android.widget.TextView;

public class cls055 {
    /**
     * Chosen once by the static initializer from the platform level. Every public method forwards
     * to it, so it is set before any of them can run.
     */
    static cls004 meth001;

    /**
     * Arguments run start, top, end, bottom. The int form takes resource ids; meth002 differs from
     * the Drawable meth001 only in sizing drawables to their intrinsic bounds.
     */
    interface cls004 {
        void meth001(@cls024 TextView textView, int left, int top, int right, int bottom);

        void meth001(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom);

        void meth002(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom);
    }

    /**
     * Uses the absolute setters unchanged, so start is always treated as left whatever the layout
     * direction.
     */
    static class cls001 implements cls004 {
        cls001() {
        }

        @Override
        public void meth001(@cls024 TextView view, int left, int top, int right, int bottom) {
            view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }

        @Override
        public void meth001(@cls024 TextView view, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
            view.setCompoundDrawables(left, top, right, bottom);
        }

        @Override
        public void meth002(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * Mirrors start and end itself by reading the view's layout direction.
     */
    static class cls002 extends cls001 {
        cls002() {
        }

        @Override
        public void meth001(@cls024 TextView view, int left, int top, int right, int bottom) {
            cls056.meth001(view, left, top, right, bottom);
        }

        @Override
        public void meth001(@cls024 TextView view, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
            cls056.meth001(view, left, top, right, bottom);
        }

        @Override
        public void meth002(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
            cls056.meth002(textView, left, top, right, bottom);
        }
    }

    /**
     * Leaves start and end to the platform relative setters, which resolve the direction
     * themselves.
     */
    static class cls003 extends cls002 {
        cls003() {
        }

        @Override
        public void meth001(@cls024 TextView view, int left, int top, int right, int bottom) {
            cls057.meth001(view, left, top, right, bottom);
        }

        @Override
        public void meth001(@cls024 TextView view, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
            cls057.meth001(view, left, top, right, bottom);
        }

        @Override
        public void meth002(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
            cls057.meth002(textView, left, top, right, bottom);
        }
    }

    private cls055() {
    }

    public static void meth001(@cls024 TextView textView, int left, int top, int right, int bottom) {
        meth001.meth001(textView, left, top, right, bottom);
    }

    /**
     * Drawables keep whatever bounds they already have, so callers must set bounds first.
     */
    public static void meth001(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
        meth001.meth001(textView, left, top, right, bottom);
    }

    public static void meth002(@cls024 TextView textView, @cls025 Drawable left, @cls025 Drawable top, @cls025 Drawable right, @cls025 Drawable bottom) {
        meth001.meth002(textView, left, top, right, bottom);
    }

    static {
        // Checked newest first so only the first matching branch applies: 18 and up use relative
        // setters, 17 mirrors by hand, older levels ignore layout direction.
        if (Build.VERSION.SDK_INT >= 18) {
            meth001 = new cls003();
        } else if (Build.VERSION.SDK_INT >= 17) {
            meth001 = new cls002();
        } else {
            meth001 = new cls001();
        }
    }
}
