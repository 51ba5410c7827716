/*
 * IntProvider whose six getters all return -1, for id, minimum, maximum, default, step and timeout
 * alike.
 */
package com.sybetra.mtp;

class UnsetValueProvider implements IntProvider {

    public UnsetValueProvider() {
    }

    @Override
    public int getId() {
        return -1;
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
