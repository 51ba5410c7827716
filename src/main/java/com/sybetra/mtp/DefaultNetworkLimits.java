/*
 * Fixed IntProvider that stores and computes nothing: id, minimum, maximum and default all return
 * 1016, while step and timeout return -1.
 */
package com.sybetra.mtp;

class DefaultNetworkLimits implements IntProvider {

    public DefaultNetworkLimits() {
    }

    @Override
    public int getId() {
        return 1016;
    }

    @Override
    public int getMinimum() {
        return 1016;
    }

    @Override
    public int getMaximum() {
        return 1016;
    }

    @Override
    public int getDefault() {
        return 1016;
    }

    @Override
    public int getStep() {
        return -1;
    }

    @Override
    public int getTimeout() {
        return -1;
    }
}
