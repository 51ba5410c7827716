package com.sybetra.mtp;

class DefaultErrorCodes2 implements IntProvider {

    @Override
    public int getTimeoutCode() {
        // Timeout, network and server failures all share 1001, while the no-value, unsupported and
        // invalid codes all return -1.
        return 1001;
    }

    @Override
    public int getNoValueCode() {
        return -1;
    }

    @Override
    public int getNetworkErrorCode() {
        return 1001;
    }

    @Override
    public int getServerErrorCode() {
        return 1001;
    }

    @Override
    public int getUnsupportedCode() {
        return -1;
    }

    @Override
    public int getInvalidCode() {
        return -1;
    }
}
