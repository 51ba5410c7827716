package com.sybetra.mtp;

/**
 * The credentials of one contactless or remote transaction: the application transaction counter,
 * the protected IDN, and the MD and UMD session keys.
 */
class TransactionCredentials {

    private final byte[] atc;
    private final byte[] protectedIdn;
    private final byte[] dcCmcCard;
    private final byte[] idk;

    TransactionCredentials(byte[] atc, byte[] protectedIdn, byte[] dcCmcCard, byte[] idk) {
        this.atc = atc;
        this.protectedIdn = protectedIdn;
        this.dcCmcCard = dcCmcCard;
        this.idk = idk;
    }

    public byte[] getAtc() {
        return atc;
    }

    public byte[] getProtectedIdn() {
        return protectedIdn;
    }

    public byte[] getDcCmcCard() {
        return dcCmcCard;
    }

    public byte[] getIdk() {
        return idk;
    }
}
