package android.support.annotation;

/**
 * Marks a parameter that must not be null.
 */
public @interface cls024 {
}
