/*
 * Keeps per-currency and default amount limits in a WalletStorage and answers whether a
 * transaction's amount fits them. Checks read the store directly on the calling thread. Every
 * change instead builds an AsyncLoader whose load callback calls the store and whose onResult
 * callback hands the OperationResult to the listener, with a ProcessingException turned into an
 * error result rather than thrown. A currency's own limit overrides the default, and with neither
 * set any amount passes.
 */
package com.sybetra.mtp;

import java.util.Currency;
import java.util.List;

class TransactionLimitManager implements TransactionLimitChecker {

    private WalletStorage limitStore;

    public TransactionLimitManager(WalletStorage limitStore) {
        this.limitStore = limitStore;
    }

    /**
     * Static accessor that the instance methods and the anonymous callbacks alike use to reach the
     * store.
     */
    public static WalletStorage getLimitStore(TransactionLimitManager transactionLimitManager)
    {
        return transactionLimitManager.limitStore;
    }

    public List<MeaTransactionLimit> getTransactionLimits() {
        return limitStore.getAllTransactionLimits();
    }

    @Override
    public boolean isWithinLimits(TransactionParameters transactionParameters)
    {
        // Currency and amount are converted by CurrencyUtils. A code that maps to no Currency
        // returns false without any lookup, and a false here is what CvmAdviceAssessor turns into
        // a decline with CURRENCY_AMOUNT_LIMIT_EXCEEDED.
        Currency currencyCode = CurrencyUtils.toCurrency(transactionParameters.getCurrencyCode());
        int authAmount = CurrencyUtils.bytesToInt(transactionParameters.getTransactionAmount());

        return currencyCode != null && isWithinLimit(currencyCode, authAmount);
    }

    public void setTransactionLimit(final MeaTransactionLimit limit, final MeaListener listener)
    {
        // The store write happens in load. A ProcessingException becomes an error result rather
        // than propagating, and onResult passes the result, success or error, to the listener. The
        // other change methods below follow this same pattern.
        new AsyncLoader<OperationResult>()
                .setDataCallback(new AsyncTaskHandler<OperationResult>()
                {
                    @Override
                    public OperationResult load()
                    {
                        try {
                            getLimitStore(TransactionLimitManager.this).setTransactionLimit(limit);
                            return new OperationResult();
                        } catch (ProcessingException e) {
                            return new OperationResult().withError(ErrorMapper.toMeaError(e));
                        }
                    }

                    @Override
                    public void onResult(OperationResult result)
                    {
                        new ListenerNotifier().notifyResult(result, listener);
                    }
                });
    }

    public void setTransactionLimits(final List<MeaTransactionLimit> limits, final MeaListener listener)
    {
        new AsyncLoader<OperationResult>()
                .setDataCallback(new AsyncTaskHandler<OperationResult>()
                {
                    @Override
                    public OperationResult load()
                    {
                        try {
                            getLimitStore(TransactionLimitManager.this).setTransactionLimits(limits);
                            return new OperationResult();
                        } catch (ProcessingException e) {
                            return new OperationResult().withError(ErrorMapper.toMeaError(e));
                        }
                    }

                    @Override
                    public void onResult(OperationResult result)
                    {
                        new ListenerNotifier().notifyResult(result, listener);
                    }
                });
    }

    public boolean isWithinLimitsFor(RemotePaymentData paymentData)
    {
        Currency currency = CurrencyCodes.getCurrencyByNumericCode(paymentData.getCurrencyCode());
        // Here the currency comes from its numeric code and the amount is cast to int, so both
        // check paths compare int amounts against the same stored limits.
        int amount = (int) paymentData.getTransactionAmount();

        return currency != null && isWithinLimit(currency, amount);
    }

    /**
     * E.g. with a limit of 5000 for the currency, 5000 passes and 5001 fails whatever the default;
     * with no currency limit and a default of 3000, 3001 fails; with neither set, every amount
     * passes.
     */
    private boolean isWithinLimit(Currency currency, int amount) {
        currency.getCurrencyCode();
        MeaTransactionLimit transactionLimit = getLimitStore(this).getTransactionLimit(currency);

        if (transactionLimit != null) {
            return amount <= transactionLimit.getMaxAmount();
        }

        Integer defaultTransactionLimit = getLimitStore(this).getDefaultLimitCount();
        // A null default from getDefaultLimitCount lets the amount through.
        return defaultTransactionLimit == null || amount <= defaultTransactionLimit;
    }

    public MeaTransactionLimit getTransactionLimit(Currency currency)
    {
        return getLimitStore(this).getTransactionLimit(currency);
    }

    public void removeTransactionLimit(final Currency currency, final MeaListener listener)
    {
        new AsyncLoader<OperationResult>()
                .setDataCallback(new AsyncTaskHandler<OperationResult>()
                {
                    @Override
                    public OperationResult load()
                    {
                        try {
                            getLimitStore(TransactionLimitManager.this).setCurrency(currency);
                            return new OperationResult();
                        } catch (ProcessingException e) {
                            return new OperationResult().withError(ErrorMapper.toMeaError(e));
                        }
                    }

                    @Override
                    public void onResult(OperationResult result)
                    {
                        new ListenerNotifier().notifyResult(result, listener);
                    }
                });
    }

    public void setDefaultLimit(final int limit, final MeaListener listener)
    {
        // A negative limit is rejected at once through notifyError and nothing is written. Zero is
        // accepted, so afterwards any positive amount in a currency without its own limit fails.
        if (limit < 0) {
            ListenerNotifier.notifyError((MeaCoreListener) listener, (MeaError) new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Negative 'TransactionLimit' value!"));
            return;
        }

        new AsyncLoader<OperationResult>()
                .setDataCallback(new AsyncTaskHandler<OperationResult>()
                {
                    @Override
                    public OperationResult load()
                    {
                        try {
                            getLimitStore(TransactionLimitManager.this).setRetryLimit(limit);
                            return new OperationResult();
                        } catch (ProcessingException e) {
                            return new OperationResult().withError(ErrorMapper.toMeaError(e));
                        }
                    }

                    @Override
                    public void onResult(OperationResult result)
                    {
                        new ListenerNotifier().notifyResult(result, listener);
                    }
                });
    }

    /**
     * May be null, which isWithinLimit treats as no default limit.
     */
    public Integer getDefaultLimit() {
        return getLimitStore(this).getDefaultLimitCount();
    }

    public void clearDefaultLimit(final MeaListener listener)
    {
        new AsyncLoader<OperationResult>()
                .setDataCallback(new AsyncTaskHandler<OperationResult>()
                {
                    @Override
                    public OperationResult load()
                    {
                        try {
                            // Writes null where setDefaultLimit writes a value.
                            getLimitStore(TransactionLimitManager.this).setRetryLimit(null);
                            return new OperationResult();
                        } catch (ProcessingException e) {
                            return new OperationResult().withError(ErrorMapper.toMeaError(e));
                        }
                    }

                    @Override
                    public void onResult(OperationResult result)
                    {
                        new ListenerNotifier().notifyResult(result, listener);
                    }
                });
    }

    public void clearAllLimits(final MeaListener listener)
    {
        new AsyncLoader<OperationResult>()
                .setDataCallback(new AsyncTaskHandler<OperationResult>()
                {
                    @Override
                    public OperationResult load()
                    {
                        try {
                            getLimitStore(TransactionLimitManager.this).clearAll();
                            return new OperationResult();
                        } catch (ProcessingException e) {
                            return new OperationResult().withError(ErrorMapper.toMeaError(e));
                        }
                    }

                    @Override
                    public void onResult(OperationResult result)
                    {
                        new ListenerNotifier().notifyResult(result, listener);
                    }
                });
    }
}
