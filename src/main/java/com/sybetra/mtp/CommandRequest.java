package com.sybetra.mtp;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A remote management command of the wallet service provider (CommandFactory makes them and
 * RemoteCommandManager queues them): provision, replenish, PIN, delete, notify results and the
 * session request. The base holds what each command needs to reach the provider (transport, the
 * wallet's keys, crypto, session), its state in the queue (status, the action the queue takes on
 * success or failure, the error) and the exchange itself: the request body is posted to the
 * provider's remote management address plus the command's path, and a reply other than 2xx is a
 * CmsDException. Each command parses the reply into its response type and reports to the
 * listener. Subclasses name the steps differently (onSuccess/handleResponse, onFailure/
 * handleFailure, cancel/onCancel/handleCancellation, getPath/getEndpoint); each name hands on
 * to the next, so whichever one a command overrides is the one that runs.
 */
abstract class CommandRequest<T> implements QueuedCommand {

    protected final String requestId;
    protected final String requestUuid;
    protected final HttpTransport httpTransport;
    protected final CryptoOperations cryptoOperations;
    protected final CryptoOperations cryptoService;
    protected final SessionManager sessionManager;
    protected final CardDataSource cardDataSource;
    protected final CommandListener listener;
    protected final CommandListener commandListener;
    protected final CardSupportChecker deviceInfoProvider;
    protected final CommandContext keyStore;
    protected final CommandContext cmsContext;
    protected final CommandContext keysetProvider;
    protected final AppIdentity appIdentity;
    protected final ErrorHandler errorHandler;

    protected CmsDErrorCode errorCode;
    protected CmsDErrorCode cmsDErrorCode;
    protected CommandFailureAction failureAction;
    protected CommandSuccessAction successAction;

    private volatile CommandStatus status = CommandStatus.PENDING;
    private int retryCount;

    /** A hash that agrees with equalsIgnoreCase, folding each char the way it compares them. */
    static int hashIgnoreCase(String value) {
        int hash = 0;
        if (value != null) {
            for (char c : value.toCharArray()) {
                hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(c));
            }
        }
        return hash;
    }

    CommandRequest(String requestId, HttpTransport httpTransport, CryptoOperations cryptoOperations,
                   SessionManager sessionManager, CardDataSource cardDataSource, CommandListener listener,
                   CardSupportChecker cardSupportChecker, ErrorHandler errorHandler) {
        this.requestId = requestId;
        this.requestUuid = requestId;
        this.httpTransport = httpTransport;
        this.cryptoOperations = cryptoOperations;
        this.cryptoService = cryptoOperations;
        this.sessionManager = sessionManager;
        this.cardDataSource = cardDataSource;
        this.listener = listener;
        this.commandListener = listener;
        this.deviceInfoProvider = cardSupportChecker;
        this.keyStore = new CommandContext(cardSupportChecker);
        this.cmsContext = keyStore;
        this.keysetProvider = keyStore;
        this.appIdentity = new AppIdentity(cardDataSource);
        this.errorHandler = errorHandler;
    }

    // The exchange with the provider.

    public abstract T parseResponse(CipherKey cipherKey, byte[] response) throws IOException;

    public String getEndpoint() {
        return "";
    }

    @Override
    public String getPath() {
        return getEndpoint();
    }

    public String buildUrl() {
        return cmsContext.getBaseUrl() + getPath();
    }

    /** Whether the command waits for a session with the provider before it runs. */
    public boolean requiresSession() {
        return true;
    }

    /** Makes the command ready to run before it is handed to the queue. */
    public void prepare() {
        setStatus(CommandStatus.PENDING);
    }

    public Reply sendRequest(String body) throws HttpRequestException, CmsDException {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("X-Request-Id", requestId);
        setStatus(CommandStatus.SENT);
        HttpResponse response = httpTransport.send(getHttpMethod(), buildUrl(), body, headers);
        if (response == null) {
            throw new CmsDException("No response from the remote management server.", CmsDErrorCode.NETWORK_ERROR);
        }
        if (response.getStatusCode() < 200 || response.getStatusCode() > 299) {
            throw new CmsDException("Remote management server answered " + response.getStatusCode(), CmsDErrorCode.REMOTE_DATA_ERROR);
        }
        return new Reply(response);
    }

    public Exchange createHttpRequest(String body) {
        return new Exchange(body);
    }

    public Exchange prepareRequest(String body) {
        return new Exchange(body);
    }

    /** Parses the reply and hands it to the command's result step. */
    public void processResponse(CipherKey cipherKey, byte[] body) throws IOException {
        handleResponse(parseResponse(cipherKey, body));
    }

    public void handleResponse(CipherKey cipherKey, byte[] body) throws IOException {
        processResponse(cipherKey, body);
    }

    // The result steps, under each name a command uses.

    public void handleResponse(T response) {
        onSuccess(response);
    }

    public void onSuccess(T response) {
        setStatus(CommandStatus.SUCCESS);
        successAction = CommandSuccessAction.REMOVE_FROM_QUEUE;
    }

    public void fail(CommandFailureAction action, CmsDErrorCode code, String message, Exception exception) {
        onFailure(action, code, message, exception);
    }

    public void onFailure(CommandFailureAction action, CmsDErrorCode code, String message, Exception exception) {
        handleFailure(action, code, message, exception);
    }

    public void handleFailure(CommandFailureAction action, CmsDErrorCode code, String message, Exception exception) {
        this.errorCode = code;
        this.cmsDErrorCode = code;
        setStatus(CommandStatus.FAILED);
        this.failureAction = action;
    }

    @Override
    public void cancel() {
        onCancel();
    }

    public void onCancel() {
        handleCancellation();
    }

    public void handleCancellation() {
        setStatus(CommandStatus.CANCELED);
        failureAction = CommandFailureAction.REMOVE_FROM_QUEUE;
    }

    // The command's state in the queue.

    public CommandStatus getStatus() {
        return status;
    }

    public void setStatus(CommandStatus status) {
        this.status = status;
    }

    @Override
    public CommandStatus getState() {
        return status;
    }

    @Override
    public void setState(CommandStatus state) {
        this.status = state;
    }

    /** What the queue asks before it runs the command: whether it waits for a session (requiresSession). */
    @Override
    public boolean isCompleted() {
        return requiresSession();
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String getTokenUniqueReference() {
        return null;
    }

    @Override
    public CmsDErrorCode getErrorCode() {
        return cmsDErrorCode != null ? cmsDErrorCode : errorCode;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public String getCommandId() {
        return requestId;
    }

    /** The wait before a retried command runs again: a second more for each retry. */
    @Override
    public long getTimestamp() {
        return 1000L * retryCount;
    }

    @Override
    public CommandFailureAction getFailureAction() {
        return failureAction;
    }

    @Override
    public CommandSuccessAction getSuccessAction() {
        return successAction;
    }

    @Override
    public void onEnqueued() {
        setStatus(CommandStatus.PENDING);
    }

    /** The provider's reply; its body is opened with the wallet's mobile transport keys. */
    final class Reply implements HttpResponse {

        private final HttpResponse response;

        Reply(HttpResponse response) {
            this.response = response;
        }

        public byte[] decrypt(CipherKey cipherKey) throws MeaCryptoException {
            KeysetBundle keys = keyStore.getKeysetBundle();
            MobileKeyset mobileKeyset = keys != null ? keys.getMobileKeyset() : null;
            if (mobileKeyset == null || mobileKeyset.getMobileKeys() == null || response.getBody() == null) {
                return response.getBody();
            }
            MobileKeys mobileKeys = mobileKeyset.getMobileKeys();
            return cryptoOperations.decryptPayload(mobileKeys.getTransportKey(), mobileKeys.getMacKey(), response.getBody());
        }

        @Override
        public int getStatusCode() {
            return response.getStatusCode();
        }

        @Override
        public Map<String, List<String>> getHeaders() {
            return response.getHeaders();
        }

        @Override
        public byte[] getBody() {
            return response.getBody();
        }

        @Override
        public void setBody(byte[] body) {
            response.setBody(body);
        }
    }

    /** One request of the command: sending it gives the opened reply body. */
    final class Exchange {

        private final String body;

        Exchange(String body) {
            this.body = body;
        }

        public byte[] send(CipherKey cipherKey) throws HttpRequestException, CmsDException, MeaCryptoException {
            return sendRequest(body).decrypt(cipherKey);
        }
    }

    /** The wallet's keys as the commands read them. */
    static final class CommandContext {

        private final CardSupportChecker checker;

        CommandContext(CardSupportChecker checker) {
            this.checker = checker;
        }

        public KeysetBundle getKeysetBundle() {
            return checker.getPolicy();
        }

        public KeysetBundle getKeyStorage() {
            return checker.getPolicy();
        }

        public boolean hasValidKeys(MobileKeyset mobileKeyset) {
            return checker.isSupported(mobileKeyset);
        }

        public boolean hasValidMobileKeys(MobileKeyset mobileKeyset) {
            return checker.isSupported(mobileKeyset);
        }

        /** The provider's remote management address: the belleto.wsp.url setting, then /cmsd. */
        public String getBaseUrl() {
            return System.getProperty("belleto.wsp.url", "https://api.provider.example") + "/cmsd";
        }
    }

    /** The payment app's identity at the provider. */
    static final class AppIdentity {

        private final CardDataSource source;

        AppIdentity(CardDataSource source) {
            this.source = source;
        }

        public byte[] getProviderId() {
            byte[] id = source != null ? source.getTokenData() : null;
            return id != null ? id : new byte[0];
        }

        public byte[] getInstanceId() {
            byte[] id = source != null ? source.getSessionKey() : null;
            return id != null ? id : new byte[0];
        }
    }
}
