package com.sybetra.mtp;

/**
 * A configured number with its bounds: id, minimum, maximum, default, step and timeout.
 */
interface IntProvider {

    int getId();

    int getMinimum();

    int getMaximum();

    int getDefault();

    int getStep();

    int getTimeout();
}
