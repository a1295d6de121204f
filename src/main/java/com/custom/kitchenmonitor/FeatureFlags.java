/*
 * Holds one compile-time boolean switch, ENABLED, fixed at false.
 */
package com.custom.kitchenmonitor;

public final class FeatureFlags {

    public static final boolean ENABLED = false;
}
