/*
 * Gates transactions by range. The shared count of recorded transactions must stay below the limit
 * TransactionLimits gives for the range. Outside LOW_VALUE, the last authentication time from the
 * WalletCdCvmManager must also be non-negative and at least the range's required time. A newer
 * authentication resets the count.
 */
package app.transaction2;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.WalletCdCvmManager;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;

import apdu.ProcessingContext;
import limits.TransactionLimits;
import limits.TransactionLimitsFactory;
import logging.Logger;

public final class TransactionLimiter {

    public TransactionLimits limits;

    /**
     * Static and shared by all instances. -1 means no authentication seen, which fails every
     * non-LOW_VALUE check until onAuthenticationTimeChanged stores a time.
     */
    public static long lastAuthenticationTime = -1L;
    public static TransactionCounter counter;

    public WalletCdCvmManager cvmManager;
    public Logger logger = ProcessingContext.getLogger();
    public boolean authenticated;

    public TransactionLimiter(WalletCdCvmManager wmgr) {
        cvmManager = wmgr;
        limits = new TransactionLimitsFactory().create();
        if (counter == null) {
            counter = new TransactionCounter();
        }
    }

    public final boolean isWithinLimit(TransactionRange range) {

        long timeToCheck = limits.getRequiredAuthenticationTime(range);
        // With a maximum of 3, counts 0 to 2 pass; once three are recorded, the check fails until
        // a reset.
        boolean withinLimit = (counter.getCount() < limits.getMaxTransactionCount(range));

        //return with or without authentication for LowValue
        if (range == TransactionRange.LOW_VALUE) {
            return withinLimit;
        }

        //else for other range we have to check the authentication too
        return withinLimit && ((lastAuthenticationTime >= timeToCheck) && (lastAuthenticationTime >= 0));

    }

    public final void onAuthenticationTimeChanged() {
        long authenticationTime = cvmManager.getTimeOfLastAuthentication();
        // a newer authentication starts a fresh cumulative count
        boolean reset = (authenticationTime >= 0) && (authenticationTime > lastAuthenticationTime);
        // The time is stored even if it is older or negative, and an equal time leaves the count
        // as it is.
        lastAuthenticationTime = authenticationTime;

        if (reset) {
            counter.reset();
        }
    }

    public final void refreshAuthenticated() {
        authenticated = cvmManager.isAuthenticated();
    }

    public final boolean isAuthenticated() {
        return authenticated;
    }

    public final void recordTransaction() {
        counter.increment();
        logger.d("updating Transaction Counter, new value %d", counter.getCount());
    }


}
