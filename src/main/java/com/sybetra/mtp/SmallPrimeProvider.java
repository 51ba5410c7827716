/*
 * Reports the fixed values 2, 3 and 5 from getValues and their count, 3, from getCount.
 */
package com.sybetra.mtp;

import java.util.Arrays;

class SmallPrimeProvider implements ErrorHandler {

    private static final long[] primes = {2, 3, 5};

    public SmallPrimeProvider() {
    }

    @Override
    public long[] getValues() {
        Arrays.toString(primes);
        return primes;
    }

    @Override
    public int getCount() {
        return primes.length;
    }
}
