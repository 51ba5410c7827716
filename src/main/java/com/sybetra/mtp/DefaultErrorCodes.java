package com.sybetra.mtp;

/**
 * Every error getter returns the same code, 1004. Only getNoErrorCode differs, returning -1.
 */
class DefaultErrorCodes implements IntProvider {

    @Override
    public int getCardBlockedErrorCode() {
        return 1004;
    }

    @Override
    public int getInvalidDataErrorCode() {
        return 1004;
    }

    @Override
    public int getTimeoutErrorCode() {
        return 1004;
    }

    @Override
    public int getCancelledErrorCode() {
        return 1004;
    }

    @Override
    public int getUnknownErrorCode() {
        return 1004;
    }

    @Override
    public int getNoErrorCode() {
        return -1;
    }
}
