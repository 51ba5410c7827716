/*
 * Fixed IntProvider that reports id 1002 and -1 for its minimum, maximum, default, step and
 * timeout. It holds no state.
 */
package com.sybetra.mtp;

class DefaultSdkLimits implements IntProvider {

    public DefaultSdkLimits() {
    }

    @Override
    public int getId() {
        return 1002;
    }

    @Override
    public int getMinimum() {
        return -1;
    }

    @Override
    public int getMaximum() {
        return -1;
    }

    @Override
    public int getDefault() {
        return -1;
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
