/*
 * Logging contract with a lifecycle of start, stop, clear and flush, plain level methods, and
 * structured error methods. The structured methods pair an int code with a CmsDErrorCode and an
 * exception, scoped to a card, a wallet session or a request. The last two methods log network
 * results and a card's payment data.
 */
package com.sybetra.mtp;

import java.util.List;

interface ErrorReporter {

    void startLogging();

    void stopLogging();

    void clearLogs();

    void flushLogs();

    void logMessage(String message);

    void logEvent(String code, String message);

    void logVerbose(String message);

    void logDebug(String message);

    void logInfo(String message);

    void logWarning(String message, String data);

    void logWarningWithCode(int code, CmsDErrorCode errorCode, String errorMessage, Exception exception);

    void logErrorWithCode(int code, CmsDErrorCode errorCode, String errorMessage, Exception exception);

    void logCmsError(CmsDErrorCode cmsDError, String cmsDID, Exception exception);

    /**
     * Card-scoped entries take the cardIdHash argument, and session-scoped entries take the wallet
     * and session ids.
     */
    void logWarningForCard(String cardIdHash, int errorCode, CmsDErrorCode cmsDError, String cmsDID, Exception exception);

    void logErrorForCard(String cardIdHash, int errorCode, CmsDErrorCode cmsDError, String cmsDID, Exception exception);

    void logWarningForSession(String walletId, String sessionId, CmsDErrorCode cmsDError, String cmsDID, Exception exception);

    void logErrorForSession(String walletId, String sessionId, CmsDErrorCode cmsDError, String cmsDID, Exception exception);

    void logErrorForRequest(String requestId, CmsDErrorCode cmsDError, String cmsDID, Exception exception);

    void logNetworkResult(String networkName, String localCall, PaymentNetwork paymentNetwork, List<PaymentKeysData> paymentKeysList);

    void logPaymentData(CardDataAccess cardDataAccess, String cardId);
}
