package com.dorlavia.android.util.gps;

/**
 * Where an interstitial is asked for.
 */
public enum AdPlacement {
    /**
     * Its name() is the placement passed to the ad network, so renaming it changes requests.
     */
    APP_BACK
}
