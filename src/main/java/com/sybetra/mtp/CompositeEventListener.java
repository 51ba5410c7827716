/*
 * Fans every ErrorReporter call out to the listeners registered through addListener, in the order
 * they were added, passing each argument through unchanged. It does no logging of its own except
 * in logErrorForRequest, which also writes one line to MtpLogger before forwarding. With no
 * listeners registered, every other method does nothing. An exception thrown by one listener
 * leaves the loop, so the listeners after it miss that call.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.List;

class CompositeEventListener implements ErrorReporter
{
    /**
     * Used only for the MtpLogger line written by logErrorForRequest.
     */
    private static final String TAG = "j8";
    /**
     * A plain ArrayList with no locking. Calling addListener from inside a callback while a loop
     * is dispatching makes that for-each throw ConcurrentModificationException. No method removes
     * listeners.
     */
    private List<ErrorReporter> listeners = new ArrayList<>();

    public CompositeEventListener()
    {}

    /**
     * Null is dropped silently. The same listener added twice is kept twice and then receives each
     * call twice.
     */
    public void addListener(ErrorReporter listener)
    {
        if (listener != null)
        {
            listeners.add(listener);
        }
    }

    @Override
    public void clearLogs()
    {
        // Like every forwarding method here, this returns only after each listener has handled the
        // call, one after another, on the caller's thread.
        for (ErrorReporter listener : listeners)
        {
            listener.clearLogs();
        }
    }

    @Override
    public void logDebug(String category)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logDebug(category);
        }
    }

    @Override
    public void logErrorForCard(String cardId, int rawErrorCode, CmsDErrorCode errorCode, String exceptionClass,
            Exception exception)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logErrorForCard(cardId, rawErrorCode, errorCode, exceptionClass, exception);
        }
    }

    @Override
    public void logErrorForRequest(String request, CmsDErrorCode errorCode, String exceptionClass, Exception exception)
    {
        // errorCode must not be null here, because getMeaErrorCode is called on it before any
        // listener runs. The request string fills the cardId slot of the message and
        // exceptionClass fills its errorMessage slot. The exception itself is only forwarded, not
        // logged locally.
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onProvisionFailure(cardId = %s, errorCode = %s, errorMessage = %s)", request, errorCode, exceptionClass);
        for (ErrorReporter listener : listeners)
        {
            listener.logErrorForRequest(request, errorCode, exceptionClass, exception);
        }
    }

    @Override
    public void logErrorForSession(String cardId, String sessionId, CmsDErrorCode errorCode,
            String exceptionClass, Exception exception)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logErrorForSession(cardId, sessionId, errorCode, exceptionClass, exception);
        }
    }

    @Override
    public void logErrorWithCode(int errorKey, CmsDErrorCode errorCode, String exceptionClass, Exception exception)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logErrorWithCode(errorKey, errorCode, exceptionClass, exception);
        }
    }

    @Override
    public void logInfo(String category)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logInfo(category);
        }
    }

    @Override
    public void logVerbose(String category)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logVerbose(category);
        }
    }

    @Override
    public void logWarning(String shortMessage, String longMessage)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logWarning(shortMessage, longMessage);
        }
    }

    @Override
    public void logWarningForCard(String cardId, int rawErrorCode, CmsDErrorCode errorCode, String exceptionClass,
            Exception exception)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logWarningForCard(cardId, rawErrorCode, errorCode, exceptionClass, exception);
        }
    }

    @Override
    public void logWarningForSession(String cardId, String sessionId, CmsDErrorCode errorCode,
            String exceptionClass, Exception exception)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logWarningForSession(cardId, sessionId, errorCode, exceptionClass, exception);
        }
    }

    @Override
    public void logWarningWithCode(int errorKey, CmsDErrorCode errorCode, String exceptionClass, Exception exception)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logWarningWithCode(errorKey, errorCode, exceptionClass, exception);
        }
    }

    @Override
    public void stopLogging()
    {
        // Only relays; this class keeps no on/off state of its own and goes on dispatching every
        // later call after stopLogging.
        for (ErrorReporter listener : listeners)
        {
            listener.stopLogging();
        }
    }

    @Override
    public void startLogging()
    {
        for (ErrorReporter listener : listeners)
        {
            listener.startLogging();
        }
    }

    @Override
    public void flushLogs()
    {
        for (ErrorReporter listener : listeners)
        {
            listener.flushLogs();
        }
    }

    @Override
    public void logPaymentData(CardDataAccess data, String digitizedData)
    {
        // The card data object and the digitized string reach every listener as the same
        // references. A listener that changes the card data therefore affects the listeners after
        // it.
        for (ErrorReporter listener : listeners)
        {
            listener.logPaymentData(data, digitizedData);
        }
    }

    @Override
    public void logNetworkResult(String tag, String message, PaymentNetwork paymentNetwork,
            List<PaymentKeysData> adhocPaymentKeys)
    {
        // adhocPaymentKeys is handed to each listener as the same list, not a copy.
        for (ErrorReporter listener : listeners)
        {
            listener.logNetworkResult(tag, message, paymentNetwork, adhocPaymentKeys);
        }
    }

    @Override
    public void logCmsError(CmsDErrorCode errorCode, String exceptionClass, Exception exception)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logCmsError(errorCode, exceptionClass, exception);
        }
    }

    @Override
    public void logMessage(String message)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logMessage(message);
        }
    }

    @Override
    public void logEvent(String event, String message)
    {
        for (ErrorReporter listener : listeners)
        {
            listener.logEvent(event, message);
        }
    }
}
