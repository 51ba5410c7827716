/*
 * Holds four byte-array secrets. The constructor copies each argument, so later changes to the
 * caller's arrays don't reach the bundle; null arguments stay null. The getters return the stored
 * arrays themselves, so a caller that zeroes or edits a returned array changes the bundle.
 */
package com.sybetra.mtp;

class SecretBundle {
    private byte[] fourthSecret;
    private byte[] firstSecret;
    private byte[] secondSecret;
    private byte[] thirdSecret;

    public SecretBundle(byte[] first, byte[] second, byte[] third, byte[] fourth) {
        this.firstSecret = WalletPlatform.copyOf(first);
        this.secondSecret = WalletPlatform.copyOf(second);
        this.thirdSecret = WalletPlatform.copyOf(third);
        this.fourthSecret = WalletPlatform.copyOf(fourth);
    }

    public byte[] getSecondSecret() {
        WalletPlatform.toHex(this.secondSecret);
        return this.secondSecret;
    }

    public byte[] getThirdSecret() {
        WalletPlatform.toHex(this.thirdSecret);
        return this.thirdSecret;
    }

    public byte[] getFourthSecret() {
        WalletPlatform.toHex(this.fourthSecret);
        return this.fourthSecret;
    }

    public byte[] getFirstSecret() {
        WalletPlatform.toHex(this.firstSecret);
        return this.firstSecret;
    }
}
