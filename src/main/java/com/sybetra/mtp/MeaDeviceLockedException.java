package com.sybetra.mtp;

/**
 * Thrown when a setting that may not change while the device is locked is changed then
 * (MeaTokenPlatform.setAllowPaymentsWhenLocked).
 */
public class MeaDeviceLockedException extends MeaCheckedException {

    public MeaDeviceLockedException() {
        super("Device is locked with lock screen.", MeaErrorCode.DEVICE_IS_LOCKED_WITH_LOCK_SCREEN);
    }
}
