/*
 * Handles a replenish request for one token and reports the outcome to an optional ErrorCallback.
 * execute validates the token, looks up its PaymentSession, registers a listener that forwards
 * replenish events for this token only, and asks the session for its card identifier. A failure
 * there is logged and reported. A null identifier is announced to the registered
 * MeaCardReplenishListener with a count of 0 on the main thread.
 */
package com.sybetra.mtp;

class ReplenishCredentialsRequest {

    private static final String logTag = "m0";

    private final String tokenUniqueReference;
    private final CardManager storage;

    private ErrorCallback callback;
    /**
     * Set by execute and read by getResult and by the failure listener when it builds the error.
     */
    private String replenishResult;

    public ReplenishCredentialsRequest(String tokenUniqueReference, CardManager storage) {
        this.tokenUniqueReference = tokenUniqueReference;
        this.storage = storage;
    }

    /**
     * Must be called before execute, which reads the callback when it runs.
     */
    public ReplenishCredentialsRequest setCallback(ErrorCallback callback) {
        this.callback = callback;

        return this;
    }

    private ForwardingListener createReplenishListener(final String tokenUniqueReference,
                                                       LogSink eventView,
                                                       final ErrorCallback callback) {

        return new ForwardingListener(eventView) {
            @Override
            public void onReplenishCompleted(String reference, int count) {
                // Events for other tokens are ignored; for a match the callback runs before
                // attach().
                if (reference.equals(tokenUniqueReference)) {
                    ReplenishCredentialsRequest.getTag();

                    callback.onReplenished(reference, count);

                    attach();
                }
            }

            @Override
            public void onReplenishFailed(String reference, CmsDErrorCode errorCode, String errorMessage, Exception e) {
                MtpLogger.logWithCode(logTag, 501,
                        "onReplenishFailed() invoked in selectForContactlessPayments() failed. %s",
                        CmsErrorMapper.formatError(errorCode, errorMessage, e));

                if (reference.equals(tokenUniqueReference)) {
                    MeaError businessError = CmsErrorMapper.mapError(errorCode, errorMessage, replenishResult, tokenUniqueReference);

                    callback.onError(businessError);

                    attach();
                }
            }
        };
    }

    public void execute() {
        // isTokenValid has already reported the error to the callback, so only the return is left.
        if (!isTokenValid(tokenUniqueReference, storage, callback)) return;

        PaymentSession session = storage.getCardRepository().findCard(tokenUniqueReference);

        if (session != null) {
            ForwardingListener replenishListener = null;

            // With no callback, no listener is registered and failures below go unreported apart
            // from the log.
            if (callback != null) {
                LogSink eventView = storage.getCardRepository().getTransactionLog();

                replenishListener = createReplenishListener(tokenUniqueReference, eventView, callback);
                // The listener is registered before the identifier call below, so it is in place
                // for any event that call triggers.
                replenishListener.register();
            }

            try {
                replenishResult = session.getCardIdentifier(false);
            } catch (ProcessingException | MeaCryptoException e) {
                MtpLogger.logWithThrowable(logTag, e,
                        "Failed to execute replenish credentials request.");

                if (replenishListener != null) {
                    // On failure the listener gets the same attach() as after a forwarded event,
                    // and the return skips the global listener path.
                    replenishListener.attach();
                }

                if (callback != null) {
                    callback.onError(ErrorMapper.toMeaError(e));
                }

                return;
            }

            if (replenishResult == null) {
                // The global listener is notified only when both it and a MeaCard for the token
                // exist; both are captured as finals for the Runnable.
                final MeaCardReplenishListener detachedListener = CardListenerRegistry.getInstance().getCardReplenishListener();

                if (detachedListener != null) {
                    final MeaCard detachedCard = storage.getMeaCardByCardId(tokenUniqueReference);

                    if (detachedCard != null) {
                        MainThreadExecutor.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                detachedListener.onReplenishCompleted(detachedCard, 0);
                            }
                        });
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onError(new ErrorInfo(MeaErrorCode.INTERNAL_ERROR));
            }
        }
    }

    public static String getResult(ReplenishCredentialsRequest request) {
        return request.replenishResult;
    }

    public static String getTag() {
        return logTag;
    }

    private static boolean isTokenValid(String tokenUniqueReference, CardManager provider, ErrorCallback callback) {
        CardStateManager2 validator = provider.getValidator();

        int validationResult = validator
                .checkCard(new CardImpl(tokenUniqueReference));

        // checkCard returns an int which, when it is an error code, is wrapped in ErrorInfo for
        // the callback.
        if (MeaErrorCode.isErrorCode(validationResult)) {
            if (callback != null) {
                callback.onError(new ErrorInfo(validationResult));
            }

            return false;
        }

        return true;
    }
}
