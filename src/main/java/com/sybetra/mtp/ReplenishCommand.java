/*
 * Requests fresh transaction credentials from CMS-D and turns them into local payment keys.
 * execute serializes a ReplenishRequest with the session cipher key, posts it and passes the
 * decrypted reply to processResponse. handleResponse checks the reply and the wallet's mobile
 * keys, re-encrypts every received session key under the data encryption key, and hands the list
 * to listener.onCardsReceived. Every failure goes through onFailure, which marks the command
 * FAILED and, for REMOVE_FROM_QUEUE, reports it as discarded. Commands are equal when their ids
 * match ignoring case.
 */
package com.sybetra.mtp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ReplenishCommand extends CommandRequest<TransactionCredentialsResponse> {

    private static final String TAG = "s8";

    private final PaymentNetwork paymentNetwork;
    /**
     * walletId, requestCounter, limits and keys are only copied into the ReplenishRequest that
     * execute builds.
     */
    private final ByteArray walletId;
    private final Integer requestCounter;
    private final SingleUseKeyEntry[] limits;
    private final TransactionLogList keys;
    /**
     * Identifies this command in listener callbacks and in equality, and prefixes each generated
     * payment app instance id.
     */
    private final String commandId;

    public ReplenishCommand(String cmsDEndpoint, HttpTransport transport,
                            CryptoOperations cryptoOperations, SessionManager sessionManager, CardDataSource sam,
                            CommandListener callback, CardSupportChecker deviceInfoProvider,

                            String commandId, PaymentNetwork paymentNetwork, ByteArray walletId,
                            Integer requestCounter, SingleUseKeyEntry[] limits, TransactionLogList keys,
                            ErrorHandler mleHandler) {

        super(cmsDEndpoint, transport, cryptoOperations, sessionManager, sam, callback, deviceInfoProvider, mleHandler);
        this.commandId = commandId;
        this.paymentNetwork = paymentNetwork;
        this.walletId = walletId;
        this.requestCounter = requestCounter;
        this.limits = limits;
        this.keys = keys;
    }


    @Override
    public String getEndpoint() {
        return "/paymentapp/1/0/replenish";
    }

    @Override
    public void cancel() {
        final CmsDErrorCode cancelErrorCode = CmsDErrorCode.COMMAND_CANCELED;

        // Queue-rejected commands, with too many queued or a duplicate, are reported as discarded
        // without changing their status or failure action.
        if (getStatus() == CommandStatus.TOO_MANY_COMMANDS_IN_QUEUE) {
            listener.onCommandDiscarded(this, commandId, cancelErrorCode,
                    "Too many commands already in queue.", null);

        } else if (getStatus() == CommandStatus.DUPLICATE) {
            listener.onCommandDiscarded(this, commandId, cancelErrorCode,
                    "Duplicate Request.", null);

        } else {
            // Any other cancel marks the command CANCELED and asks for removal from the queue
            // before notifying the listener.
            setStatus(CommandStatus.CANCELED);

            failureAction = CommandFailureAction.REMOVE_FROM_QUEUE;
            listener.onCommandDiscarded(this, commandId, cancelErrorCode,
                    "Replenish command cancelled or Could not get a valid session from CMS-D.", null);
        }
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public boolean equals(Object v) {
        if (v instanceof ReplenishCommand) {
            // Case-insensitive, so ids differing only in letter case count as the same command;
            // hashCode passes the same id to hashIgnoreCase.
            return ((ReplenishCommand) v).commandId.equalsIgnoreCase(commandId);

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return hashIgnoreCase(commandId);
    }

    @Override
    public TransactionCredentialsResponse parseResponse(CipherKey cipherKey, byte[] response) throws IOException {
        // Delegates parsing to TransactionCredentialsResponse with the session cipher key;
        // IOException propagates to the caller.
        return TransactionCredentialsResponse.parse(cipherKey, response);
    }

    @Override
    public void handleResponse(TransactionCredentialsResponse response) {
        // check response
        if (response == null) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR,
                    String.format("Command %s response is null", TAG), null);
            return;
        }

        // The wallet profile's mobile keyset must pass isSupported before any credential is
        // handled, since its data encryption key is used below.
        KeysetBundle keysetBundle = deviceInfoProvider.getPolicy();

        MobileKeyset mobileKeyset = keysetBundle.getMobileKeyset();
        boolean isMobileKeysValid = deviceInfoProvider.isSupported(mobileKeyset);
        if (!isMobileKeysValid) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.MOBILE_KEYS_MISSING,
                    "Failed to decrypt replenish response.", null);
            return;
        }

        if (response.getTransactionCredentials() == null || response.getTransactionCredentials().length <= 0) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.MISSING_TRANSACTION_CREDENTIALS,
                    "No transaction credentials received from CMS-D.", null);
            return;
        }

        // Stays null when the profile has no device keys, and is only used by the VISA key
        // exchange.
        ByteArray customerCdCvmData = null;
        if (keysetBundle.getDeviceKeys() != null) {
            customerCdCvmData = keysetBundle.getDeviceKeys().getCustomerCdCvmData();
        }

        List<PaymentKeysData> paymentKeys;
        // Any one key failing aborts the whole batch, and onCardsReceived is not called.
        try {
            paymentKeys = exchangeCredentials(paymentNetwork, response.getTransactionCredentials(),
                    mobileKeyset.getMobileKeys().getDataEncryptionKey(), customerCdCvmData);

        } catch (MeaCryptoException | CheckedTransactionException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED,
                    "Failed to exchange transaction credential encryption.", e);
            return;
        }

        // Status and success action are set before the listener is notified.
        setStatus(CommandStatus.SUCCESS);
        successAction = CommandSuccessAction.REMOVE_FROM_QUEUE;

        listener.onCardsReceived(this, commandId, getRequestId(),
                paymentNetwork, paymentKeys);
    }

    @Override
    public void onFailure(CommandFailureAction action, CmsDErrorCode errorCode, String errorMessage, Exception exception) {
        // Records the code, status and action on the command; only REMOVE_FROM_QUEUE produces an
        // onCommandDiscarded callback, and other actions only record state.
        this.errorCode = errorCode;

        setStatus(CommandStatus.FAILED);

        this.failureAction = action;
        if (action == CommandFailureAction.REMOVE_FROM_QUEUE) {
            listener.onCommandDiscarded(this, commandId, errorCode, errorMessage, exception);
        }
    }

    @Override
    public void execute(CipherKey cipherKey) {
        try {
            // Marked EXECUTING before anything can fail, so each catch below moves it to FAILED
            // through onFailure.
            setStatus(CommandStatus.EXECUTING);

            ReplenishRequest request = new ReplenishRequest(this.getRequestId(), commandId,
                    walletId, requestCounter, limits, keys);

            request.toString();
            // Serializes with the cipher key, sends, decrypts the reply with the same key and
            // hands it to processResponse.
            processResponse(cipherKey, this.sendRequest(request.serializeRequest(cipherKey)).decrypt(cipherKey));

        } catch (MeaCryptoException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED,
                    "Failed to execute replenish command.", e);

        } catch (HttpRequestException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.NETWORK_ERROR,
                    "Failed to execute replenish HTTP request.", e);

        } catch (CmsDException e) {
            // A CmsDException keeps the code and message it carries; every branch here removes the
            // command from the queue.
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, e.getErrorCode(), e.getMessage(), e);

        } catch (IOException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR, e.getMessage(), e);
        }
    }

    /**
     * Builds one PaymentKeysData per received session key, in input order, using a single KeySet
     * bound to the data encryption key. A VISA key needs a limited use key, which is exchanged
     * together with customerCdCvmData into the MD slot, and every other key slot stays null. For
     * other networks the contactless keys fill the CMC slots and the DSRP keys fill the IDN slots,
     * and absent keys become empty arrays.
     */
    private List<PaymentKeysData> exchangeCredentials(PaymentNetwork paymentNetwork, SessionKeyData[] keys,
                                                      ByteArray dek, ByteArray customerCdCvmData)
            throws CheckedTransactionException, MeaCryptoException {

        List<PaymentKeysData> paymentKeys = new ArrayList<>(keys.length);
        // Reused for every key and both key groups; each group must be read through the getters
        // before the next setKeys overwrites it.
        KeySet keySet = buildKeyExchange(dek);

        for (SessionKeyData sessionKey : keys) {
            byte[] mdCmcKeyTemp;
            byte[] umdCmcKeyTemp;
            byte[] cdCvmCmcKeyTemp;

            byte[] mdIdnKeyTemp;
            byte[] umdIdnKeyTemp;
            byte[] cdCvmIdnKeyTemp;

            byte[] customerCdCvmDataEnc = null;

            if (paymentNetwork == PaymentNetwork.VISA) {
                if (sessionKey.getLimitedUseKey() == null) {
                    throw new CheckedTransactionException("Limited use key is null.");
                }

                mdCmcKeyTemp = cryptoOperations.exchangeKeyEncryption(sessionKey.getLimitedUseKey(), customerCdCvmData);
                cdCvmCmcKeyTemp = null;
                umdCmcKeyTemp = null;

                mdIdnKeyTemp = null;
                umdIdnKeyTemp = null;
                cdCvmIdnKeyTemp = null;

            } else {
                // Keys go in as MD session, UMD single-use, UMD session.
                keySet.setKeys((sessionKey.getContactlessMdSessionKey() != null
                                ? sessionKey.getContactlessMdSessionKey().getBytes() : null),

                        (sessionKey.getContactlessUmdSingleUseKey() != null
                                ? sessionKey.getContactlessUmdSingleUseKey().getBytes() : null),

                        (sessionKey.getContactlessUmdSessionKey() != null
                                ? sessionKey.getContactlessUmdSessionKey().getBytes() : null));

                // Given the getters' mapping, the MD slot receives the encrypted MD session key,
                // the UMD slot the UMD single-use key and the CD-CVM slot the UMD session key.
                mdCmcKeyTemp = keySet.getThirdKey();
                umdCmcKeyTemp = keySet.getFirstKey();
                cdCvmCmcKeyTemp = keySet.getSecondKey();

                keySet.setKeys((sessionKey.getDsrpMdSessionKey() != null
                                ? sessionKey.getDsrpMdSessionKey().getBytes() : null),

                        (sessionKey.getDsrpUmdSingleUseKey() != null
                                ? sessionKey.getDsrpUmdSingleUseKey().getBytes() : null),

                        (sessionKey.getDsrpUmdSessionKey() != null
                                ? sessionKey.getDsrpUmdSessionKey().getBytes() : null));

                // Same mapping for the DSRP group, filling the IDN slots.
                mdIdnKeyTemp = keySet.getThirdKey();
                umdIdnKeyTemp = keySet.getFirstKey();
                cdCvmIdnKeyTemp = keySet.getSecondKey();

                // When non-empty, the session key identifier is encrypted under the DEK as this
                // key's customer CD-CVM data; otherwise that field stays null.
                if (sessionKey.getIdentifier() != null && !sessionKey.getIdentifier().isEmpty()) {
                    ByteArrayValue customerCdCvmDataByteArray = new ByteArrayValue(sessionKey.getIdentifier().getBytes());
                    customerCdCvmDataEnc = cryptoOperations.exchangeDataEncryption(dek, customerCdCvmDataByteArray).getBytes();
                }
            }

            Long startDate = sessionKey.getStartDate();
            Long expiryDate = sessionKey.getExpiryDate();
            int atcInt = sessionKey.getAtc();

            // For example, command id "c1" and ATC 5 give "c1:5", so ids within one command differ
            // by ATC.
            String paymentAppInstanceId = this.commandId + ":" + atcInt;

            // These fixed values, not the response, supply the ATC and last-online ATC bytes; the
            // numeric atcInt from the session key is passed separately.
            ByteArray atc = ByteArray.of("0000");
            ByteArray lastOnlineAtc = ByteArray.of("56");

            byte[] lastOnlineAtcBytes = lastOnlineAtc.getBytes();
            byte[] atcBytes = atc.getBytes();

            ByteArray apiKey = sessionKey.getApiKey();
            
            ByteArray derivationIndex = sessionKey.getDerivationKeyIndex();
            ByteArray sessionKeyInfo = sessionKey.getSessionKeyInfo();

            // The key arguments go in the order UMD CMC, UMD IDN, MD CMC, MD IDN, CD-CVM CMC,
            // CD-CVM IDN.
            PaymentKeysData session = new PaymentKeysData(paymentAppInstanceId, lastOnlineAtcBytes, umdCmcKeyTemp,
                    umdIdnKeyTemp, mdCmcKeyTemp, mdIdnKeyTemp, cdCvmCmcKeyTemp, cdCvmIdnKeyTemp,
                    customerCdCvmDataEnc, atcInt, atcBytes, startDate, expiryDate, sessionKey.getNumberOfTransactions(), apiKey,
                    derivationIndex, sessionKeyInfo);

            paymentKeys.add(session);
        }
        return paymentKeys;
    }

    /**
     * Returns a KeySet that encrypts each non-null key under dek with exchangeEncryption and
     * stores an empty array for each null key. Its getters are crossed: getFirstKey returns the
     * second stored key, getSecondKey the third and getThirdKey the first.
     */
    private KeySet buildKeyExchange(final ByteArray dek) {
        return new KeySet() {
            private byte[] firstKey;
            private byte[] secondKey;
            private byte[] thirdKey;

            @Override
            public void setKeys(byte[] firstKey, byte[] secondKey, byte[] thirdKey) {
                if (firstKey == null) {
                    this.firstKey = new byte[0];
                } else {
                    this.firstKey = cryptoOperations.exchangeEncryption(new ByteArrayValue(firstKey), dek).getBytes();
                }

                if (secondKey == null) {
                    this.secondKey = new byte[0];
                } else {
                    this.secondKey = cryptoOperations.exchangeEncryption(new ByteArrayValue(secondKey), dek).getBytes();
                }

                if (thirdKey == null) {
                    this.thirdKey = new byte[0];
                } else {
                    this.thirdKey = cryptoOperations.exchangeEncryption(new ByteArrayValue(thirdKey), dek).getBytes();
                }
            }

            @Override
            public byte[] getSecondKey() {
                return thirdKey == null ? new byte[0] : thirdKey;
            }

            @Override
            public byte[] getThirdKey() {
                return firstKey == null ? new byte[0] : firstKey;
            }

            @Override
            public byte[] getFirstKey() {
                return secondKey == null ? new byte[0] : secondKey;
            }
        };
    }
}
