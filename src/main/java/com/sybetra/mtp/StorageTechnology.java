package com.sybetra.mtp;

/**
 * Where the wallet keeps card data.
 */
public enum StorageTechnology {
    DEVICE_MEMORY;
}
