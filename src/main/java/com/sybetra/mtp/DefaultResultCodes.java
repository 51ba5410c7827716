/*
 * Supplies fixed values to the IntProvider contract: id, maximum and default are all 1001, while
 * minimum, step and timeout are all -1.
 */
package com.sybetra.mtp;

class DefaultResultCodes implements IntProvider {
    public DefaultResultCodes() {
    }

    @Override
    public int getId() {
        return 1001;
    }

    @Override
    public int getMinimum() {
        return -1;
    }

    @Override
    public int getMaximum() {
        return 1001;
    }

    @Override
    public int getDefault() {
        return 1001;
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
