/*
 * IntProvider whose id, minimum, maximum, default and step all return the fixed value 1004, with a
 * timeout of -1; nothing is computed or stored.
 */
package com.sybetra.mtp;

class DefaultErrorCodes implements IntProvider {

    @Override
    public int getId() {
        return 1004;
    }

    @Override
    public int getMinimum() {
        return 1004;
    }

    @Override
    public int getMaximum() {
        return 1004;
    }

    @Override
    public int getDefault() {
        return 1004;
    }

    @Override
    public int getStep() {
        return 1004;
    }

    @Override
    public int getTimeout() {
        return -1;
    }
}
