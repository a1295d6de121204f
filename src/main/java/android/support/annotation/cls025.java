package android.support.annotation;

/**
 * Marks a parameter that may be null.
 */
public @interface cls025 {
}
