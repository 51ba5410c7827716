package com.sybetra.mtp;

/**
 * Handed to the remote commands: a fixed list of values and their count.
 */
interface ErrorHandler {

    long[] getValues();

    int getCount();
}
