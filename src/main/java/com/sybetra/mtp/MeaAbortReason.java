package com.sybetra.mtp;

/**
 * Why a payment engine (payWave or M/Chip) aborted a contactless transaction, with the wallet's
 * error code for it. Both engines name their reasons alike, so a reason is found by its name.
 */
enum MeaAbortReason {
    CARD_ERROR(1103), TERMINAL_ERROR(1104), WALLET_CANCEL_REQUEST(1102);

    private final int errorCode;

    MeaAbortReason(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The reason of that name; an unknown name is a card error. */
    public static MeaAbortReason getAbortReason(String name) {
        for (MeaAbortReason reason : values()) {
            if (reason.name().equals(name)) {
                return reason;
            }
        }
        return CARD_ERROR;
    }
}
