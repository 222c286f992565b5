package com.dorlavia.android.util.camera.flash;

/**
 * The flash setting, stored under "flash.key" by its id.
 */
public enum FlashMode {
    /**
     * The id, not the ordinal, is stored, so ids must stay fixed and unique.
     */
    DISABLED(0), NOT_AUTHORIZED(1);

    public final int id;

    FlashMode(int id) {
        this.id = id;
    }
}
