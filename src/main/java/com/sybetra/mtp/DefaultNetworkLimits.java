package com.sybetra.mtp;

/**
 * Fixed values: 1016 for each of the four main limits and -1 for both optional ones.
 */
class DefaultNetworkLimits implements IntProvider {

    public DefaultNetworkLimits() {
    }

    @Override
    public int getPrimaryLimit() {
        return 1016;
    }

    @Override
    public int getSecondaryLimit() {
        return 1016;
    }

    @Override
    public int getTertiaryLimit() {
        return 1016;
    }

    @Override
    public int getQuaternaryLimit() {
        return 1016;
    }

    @Override
    public int getFirstOptionalLimit() {
        return -1;
    }

    @Override
    public int getSecondOptionalLimit() {
        return -1;
    }
}
