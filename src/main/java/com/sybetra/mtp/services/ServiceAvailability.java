package com.sybetra.mtp.services;

import android.content.Context;

import java.security.KeyStore;

/**
 * Whether the device gives the services the wallet's device keys live in: Android's key store.
 * getStatus answers 0 when it can be opened, 1 when it is missing.
 */
public final class ServiceAvailability {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final ServiceAvailability INSTANCE = new ServiceAvailability();

    private ServiceAvailability() {
    }

    public static ServiceAvailability getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context) {
        try {
            KeyStore.getInstance("AndroidKeyStore").load(null);
            return SUCCESS;
        } catch (Exception e) {
            return SERVICE_MISSING;
        }
    }
}
