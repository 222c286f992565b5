package com.dorlavia.android.util.loading;

/**
 * Where the splash screen's consent request stands.
 */
public enum PLoadingActivity$ConsentStatus {
    REQUESTED, SHOWN, TERMINATED
}
