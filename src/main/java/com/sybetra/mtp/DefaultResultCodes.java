package com.sybetra.mtp;

/**
 * Fixed codes: A, C and D return 1001, while B, E and F return -1.
 */
class DefaultResultCodes implements IntProvider {
    public DefaultResultCodes() {
    }

    @Override
    public int getCodeA() {
        return 1001;
    }

    @Override
    public int getCodeB() {
        return -1;
    }

    @Override
    public int getCodeC() {
        return 1001;
    }

    @Override
    public int getCodeD() {
        return 1001;
    }

    @Override
    public int getCodeE() {
        return -1;
    }

    @Override
    public int getCodeF() {
        return -1;
    }
}
