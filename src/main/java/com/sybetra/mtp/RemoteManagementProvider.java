/*
 * Answers wallet-level questions for remote commands from WalletStorage: the wallet profile as the
 * policy, the wallet name as the id, and whether a mobile keyset is complete. Storage failures are
 * logged and turned into null or an empty string instead of being thrown.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

class RemoteManagementProvider implements CardSupportChecker {

    private static final String TAG = "s1";

    private WalletStorage keyStore;

    public RemoteManagementProvider(WalletStorage keyStore) {
        this.keyStore = keyStore;
    }

    @Override
    public KeysetBundle getPolicy() {
        try {
            return keyStore.getWalletProfile();

        } catch (ProcessingException e) {
            MtpLogger.e(TAG, e);
        }
        return null;
    }

    @Override
    public String getCardId() {
        try {
            return this.keyStore.getWalletName();
        } catch (ProcessingException e) {
            MtpLogger.e(TAG, e, "Failed to get remote management url");
            return "";
        }
    }

    @Override
    public boolean isSupported(MobileKeyset mobileKeyset) {
        // True only when the keyset, its id, its key holder and all three keys are present; an
        // empty id also fails.
        if (mobileKeyset == null) {
            return false;
        }

        if (TextUtils.isEmpty(mobileKeyset.getMobileKeysetId())) {
            return false;
        }

        MobileKeys mobileKeySet = mobileKeyset.getMobileKeys();
        if (mobileKeySet == null) {
            return false;
        }

        return (mobileKeySet.getDataEncryptionKey() != null) &&
                (mobileKeySet.getMacKey() != null) &&
                (mobileKeySet.getTransportKey() != null);
    }
}
