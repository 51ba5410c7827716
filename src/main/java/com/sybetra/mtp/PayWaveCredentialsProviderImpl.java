/*
 * Supplies Visa payWave credentials for a transaction from the TransactionHost's current session
 * keys and the card's stored Visa profile. getTransactionCredential derives the next ATC, decodes
 * the limited-use key and the parameters index, and sets the velocity flag that
 * hasVelocityCheckingCounterExceeded returns. It then lowers the remaining transaction count and
 * saves it in the background. CVM is never requested, and credentials are always reported as
 * valid.
 */
package com.sybetra.mtp;

import com.sybetra.paywave.api.dto.PayWaveTransactionCredential;
import com.sybetra.paywave.api.dto.PayWaveTransactionRange;
import com.sybetra.paywave.api.providers.PayWaveTransactionCredentialsProvider;

/**
 * Provides mapping between MTP and pay-wave credentials consumed by pay-wave-api.
 */
class PayWaveCredentialsProviderImpl extends TransactionCryptogramBase implements PayWaveTransactionCredentialsProvider {

    private static final String logTag = "oa";

    /**
     * ATC for the latest credential; it is overwritten on each call that finds a Visa profile.
     */
    private int nextCounter;
    private final WalletStorage cardStore;
    private boolean velocityCheckExceeded;

    public PayWaveCredentialsProviderImpl(TransactionHost transactionHost, WalletStorage cardStore, TransactionCrypto crypto, PaymentProfiles nfcConfig) {
        super(transactionHost, crypto, nfcConfig);
        this.cardStore = cardStore;
    }

    public static int getNextCounter(PayWaveCredentialsProviderImpl provider) {
        return provider.nextCounter;
    }

    public static WalletStorage getCardStore(PayWaveCredentialsProviderImpl provider) {
        return provider.cardStore;
    }

    public static String getTag() {
        return logTag;
    }

    @Override
    public boolean areCredentialsSubjectToCvmFor(PayWaveTransactionRange transactionRange) {
        return false;
    }

    @Override
    public boolean hasValidCredentials() {
        return true;
    }

    @Override
    public PayWaveTransactionCredential getTransactionCredential() {
        final PaymentKeysData keysData = host.getSession();

        if (keysData == null) {
            return null;
        }

        // With no record or no Visa data, null is returned and the counter and velocity flag keep
        // their values from the previous call.
        CardDigitizationRecord record = cardStore.findCard(host.getCardId());
        if (record != null && record.getProfileData().getVisaCardData() != null) {
            nextCounter = record.getProfileData().getVisaCardData().applicationTransactionCounter;

            // The counter is capped at 0xffff. For example, a stored 41 gives 42, while a stored
            // 0xffff stays 0xffff.
            if (nextCounter < 0xffff) {
                nextCounter++;
            }

            final int sequenceCounter = record.getProfileData().getVisaCardData().sequenceCounter;
            final byte[] limitedUseKey = RandomBytes.decode(keysData.getSessionKeyContactlessMd());
            final byte[] accountParametersIndex = RandomBytes.decode(keysData.getAccountParametersIndex());

            // The flag is false only when the remaining count is positive and the expiry date is
            // in the future. For example, a count of 1 with a future expiry passes; a count of 0,
            // a null count or a past expiry sets it. This is evaluated before the decrement, so a
            // count of 1 passes now and becomes 0.
            velocityCheckExceeded = !(keysData.getNumberOfTransactions() != null && keysData.getNumberOfTransactions() > 0 &&
                    keysData.getExpiryDate() != null && DateUtils.isInFuture(keysData.getExpiryDate()));

            persistDecrementedCounter(host.getCardId(), keysData);

            return new PayWaveTransactionCredential() {

                @Override
                public byte[] getApplicationTransactionCounter() {
                    // Reads nextCounter when called, not when the credential was built, so a later
                    // getTransactionCredential call changes what an earlier credential returns.
                    return TransactionCryptogramBase.toHexBytes(getNextCounter(PayWaveCredentialsProviderImpl.this));
                }

                @Override
                public int getSequenceCounter() {
                    return sequenceCounter;
                }

                @Override
                public byte[] getLimitedUseKey() {
                    return limitedUseKey;
                }

                @Override
                public byte[] getAccountParametersIndex() {
                    return accountParametersIndex;
                }
            };
        }

        return null;
    }

    @Override
    public boolean hasVelocityCheckingCounterExceeded() {
        return velocityCheckExceeded;
    }

    /**
     * Skipped when the count is null. Otherwise it lowers the count by one on the calling thread
     * and stores keysData on another thread. A storage failure is only logged.
     */
    private void persistDecrementedCounter(final String cardId, final PaymentKeysData keysData) {
        final Integer numberOfTransactions;
        // Locking keysData keeps this decrement from interleaving with the background write, which
        // takes the same lock.
        synchronized (keysData) {
            numberOfTransactions = keysData.getNumberOfTransactions();
            if (numberOfTransactions != null) {
                keysData.setNumberOfTransactions(numberOfTransactions - 1);
            }
        }

        if (numberOfTransactions != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (keysData) {
                            getCardStore(PayWaveCredentialsProviderImpl.this).setSingleUseKey(cardId, keysData);
                        }
                    } catch (ProcessingException e) {
                        MtpLogger.logWithThrowable(getTag(), e, "Failed to update TransactionCredential");
                    }
                }
            }).start();
        }
    }

    /**
     * Returns the same value as getNextCounter.
     */
    public int getCounter() {
        return nextCounter;
    }

}
