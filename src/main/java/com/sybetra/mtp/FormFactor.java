package com.sybetra.mtp;

/**
 * The kind of device the wallet runs on.
 */
public enum FormFactor {
    PHONE, TABLET_OR_EREADER, WATCH_OR_WRISTBAND;
}
