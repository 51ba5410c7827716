package limits;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.TransactionRange;

/**
 * How far a cardholder verification on the phone carries: for each amount range, how many
 * payments it covers and how long ago it may have been made.
 */
public final class TransactionLimits {

    private final int lowValueMaxCount;
    private final int highValueMaxCount;
    private final long highValueValidityMillis;

    public TransactionLimits(int lowValueMaxCount, int highValueMaxCount, long highValueValidityMillis) {
        this.lowValueMaxCount = lowValueMaxCount;
        this.highValueMaxCount = highValueMaxCount;
        this.highValueValidityMillis = highValueValidityMillis;
    }

    public int getMaxTransactionCount(TransactionRange range) {
        return range == TransactionRange.LOW_VALUE ? lowValueMaxCount : highValueMaxCount;
    }

    /** The earliest time of a verification that still covers a payment of the range. */
    public long getRequiredAuthenticationTime(TransactionRange range) {
        return range == TransactionRange.LOW_VALUE ? 0L : System.currentTimeMillis() - highValueValidityMillis;
    }
}
