package android.support.pack001.pack018;

import android.view.animation.Interpolator;

// Quintic ease-out curve.
final class cls059 implements Interpolator {
    cls059() {
    }

    @Override
    public float getInterpolation(float f) {
        // Shifting by one gives (f-1)^5 + 1, so 0 maps to 0 and 1 to 1. At 0.5 the result is
        // 0.96875.
        f -= 1.0f;
        return ((((((f * f) * f) * f) * f) + 1.0f));
    }
}
