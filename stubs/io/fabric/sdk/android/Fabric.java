package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash-reporting service's start-up call, which no registry serves. It keeps
 * the kits it is given and sends nothing anywhere.
 */
public class Fabric {

    private static Object[] kits;

    public static void with(Context context, Object... kits) {
        Fabric.kits = kits;
    }

    public static boolean isInitialized() {
        return kits != null;
    }
}
