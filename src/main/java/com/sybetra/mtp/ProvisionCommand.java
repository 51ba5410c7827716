/*
 * Provisioning command. execute POSTs the earlier request id and this command's id to
 * /paymentapp/1/0/provision and passes the decrypted reply on. handleResponse turns the resulting
 * CardProfileRecord into card data using the stored mobile data-encryption key, the device private
 * key and the record's ICC KEK. Success goes to the listener's onCommandResponse; every failure
 * raised here uses REMOVE_FROM_QUEUE and so reaches onCommandUnresolved, as do cancellations, each
 * tagged with the earlier request id.
 */
package com.sybetra.mtp;

import java.io.IOException;

class ProvisionCommand extends CommandRequest<CardProfileRecord> {
    private static final String commandName = "a8";

    /**
     * Earlier request id given by the caller, not the generated id passed to super; it is what the
     * payload and every listener callback carry.
     */
    private String requestId;

    public ProvisionCommand(String initialRequestId,
                            String newRequestId,
                            HttpTransport httpTransport,
                            CryptoOperations cryptoOperations,
                            SessionManager sessionManager,
                            CardDataSource cardDataSource,
                            CommandListener commandListener,
                            CardSupportChecker cardSupportChecker,
                            ErrorHandler errorHandler) {
        super(newRequestId, httpTransport, cryptoOperations, sessionManager, cardDataSource, commandListener, cardSupportChecker, errorHandler);
        requestId = initialRequestId;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public String getEndpoint() {
        return "/paymentapp/1/0/provision";
    }

    @Override
    public CardProfileRecord parseResponse(CipherKey cipherKey, byte[] data) throws IOException {
        return CardProfileRecord.parse(cipherKey, data);
    }

    @Override
    public void handleResponse(CardProfileRecord response) {
        // A null record fails before any key is read.
        if (response == null) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR, String.format("Command %s response is null", commandName), null);
            return;
        }

        KeysetBundle keysetBundle = keyStore.getKeysetBundle();
        MobileKeyset mobileKeyset = keysetBundle.getMobileKeyset();
        DeviceKeys deviceKeys = keysetBundle.getDeviceKeys();
        CardDataAccess cardProfile;

        // The mobile keyset must pass hasValidKeys before its data-encryption key is used below;
        // otherwise the command fails with MOBILE_KEYS_MISSING.
        if (!keyStore.hasValidKeys(mobileKeyset)) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.MOBILE_KEYS_MISSING, "Failed to process provision response", null);
            return;
        }

        ByteArray kek = response.getIccKek();
        // A null or empty ICC KEK is passed on as null rather than as an empty value, and a
        // missing device keyset likewise gives a null device key.
        ByteArrayValue iccKek = kek == null || kek.isEmpty() ? null : new ByteArrayValue(kek.getBytes());
        ByteArray cloudKek = mobileKeyset.getMobileKeys().getDataEncryptionKey();
        ByteArray devicePrivateKey = deviceKeys != null ? deviceKeys.getDevicePrivateEncryptionKey() : null;

        try {
            cardProfile = CardProfileMapper.parseCardProfile(response.getCardProfile(), iccKek, cloudKek, devicePrivateKey, cryptoService);
        } catch (CardException | MeaCryptoException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.INTERNAL, e.getMessage(), e);
            return;
        }

        // Status and success action are set before the listener runs, so the listener already sees
        // a finished command.
        setStatus(CommandStatus.SUCCESS);
        successAction = CommandSuccessAction.REMOVE_FROM_QUEUE;

        commandListener.onCommandResponse(this, cardProfile, requestId);
    }

    @Override
    public void onFailure(CommandFailureAction action, CmsDErrorCode errorCode, String errorDescription, Exception throwable) {
        // Error code, FAILED status and action are recorded for every failure, but the listener
        // hears only of REMOVE_FROM_QUEUE ones.
        this.errorCode = errorCode;
        setStatus(CommandStatus.FAILED);
        failureAction = action;

        if (action == CommandFailureAction.REMOVE_FROM_QUEUE) {
            commandListener.onCommandUnresolved(this, requestId, errorCode, errorDescription, throwable);
        }
    }

    @Override
    public void handleCancellation() {
        // Queue-full and duplicate statuses are kept as they are, while any other status becomes
        // CANCELED and marks the command for removal; all three paths report COMMAND_CANCELED to
        // the listener.
        if (getStatus() == CommandStatus.TOO_MANY_COMMANDS_IN_QUEUE) {
            commandListener.onCommandUnresolved(this, requestId, CmsDErrorCode.COMMAND_CANCELED, "Too many commands already in queue.", null);

        } else if (getStatus() == CommandStatus.DUPLICATE) {
            commandListener.onCommandUnresolved(this, requestId, CmsDErrorCode.COMMAND_CANCELED, "Duplicate Request.", null);

        } else {
            setStatus(CommandStatus.CANCELED);
            commandListener.onCommandUnresolved(this, requestId, CmsDErrorCode.COMMAND_CANCELED, "Provision command cancelled or Could not get a valid session from CMS-D.", null);
            failureAction = CommandFailureAction.REMOVE_FROM_QUEUE;
        }
    }

    @Override
    public void execute(CipherKey cipherKey) {
        try {
            TokenRequestPayload tokenRequestPayload = new TokenRequestPayload(requestId, getCommandId());
            tokenRequestPayload.toString();
            // The payload is turned into JSON by the cipher key before sending, and the reply is
            // decrypted with that same key.
            Reply httpResponse = sendRequest(cipherKey.toJson(tokenRequestPayload));

            processResponse(cipherKey, httpResponse.decrypt(cipherKey));

        } catch (HttpRequestException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.NETWORK_ERROR, "Failed to execute Provision HTTP request.", e);

        } catch (MeaCryptoException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED, "Failed to execute provision command.", e);

        } catch (CmsDException e) {
            // A CmsDException keeps its own error code and message; any other IOException is
            // reported as REMOTE_DATA_ERROR.
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, e.getErrorCode(), e.getMessage(), e);

        } catch (IOException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
