/*
 * Base payment card that answers the transaction host's calls by delegating to wallet storage, a
 * crypto component and a payload formatter, while subclasses supply command processing, key
 * creation, CVM and cardholder validation. One lock guards a cached single-use key. getSession
 * returns the cached key or asks the subclass for a new one. CredentialsLoaderThread fills the
 * cache in the background, and notifyDone wipes the key and drops it. buildPaymentData assembles
 * the payload from stored key entries, a Visa-only encrypted block and transaction log metadata
 * not yet marked as sent. Storage failures in the query methods are logged and come back as null
 * or as an empty result.
 */
package com.sybetra.mtp;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

abstract class AbstractPaymentCard implements TransactionHost {

    private static final String TAG = "c";

    public final CardDataAccess cardDetails;

    public final TransactionCrypto transactionCrypto;

    public final PaymentProfiles profiles;

    public final WalletStorage cardRepository;

    public final AdviceProvider engineFactory;

    public final AbstractTransactionHandler lifecycle;

    public final PaymentEventListener nfcSession;

    /**
     * Checked only by getCryptogram and getCryptogramHash, which throw unless it is true;
     * encryptData consults the abstract isWalletPinMode instead of this field.
     */
    private final boolean walletPinMode;

    private final String cardId;

    /**
     * Decides in getCardIdentifier whether payment data is built when the caller does not force
     * it.
     */
    private final CommandFilter accessPolicy;

    private final PaymentDataFormatter cryptoFactory;

    /**
     * Monitor for cachedKey and for key status updates; getLock exposes it so other classes can
     * synchronize on the same object.
     */
    private final Object lock = new Object();

    /**
     * Read and written only under lock: set by CredentialsLoaderThread, returned first by
     * getSession, and wiped and cleared by notifyDone.
     */
    private PaymentKeysData cachedKey;

    public AbstractPaymentCard(
            final String cardId, final WalletStorage cardRepository, final PaymentDataFormatter cryptoFactory, final CardDataAccess cardDetails, final TransactionCrypto transactionCrypto,
            final AdviceProvider engineFactory, final PaymentEventListener nfcSession, final boolean walletPinMode, final CommandFilter accessPolicy, final AbstractTransactionHandler lifeCycle, final PaymentProfiles profiles
    ) {
        this.cardId = cardId;
        this.cardRepository = cardRepository;
        this.cryptoFactory = cryptoFactory;
        this.cardDetails = cardDetails;
        this.transactionCrypto = transactionCrypto;
        this.engineFactory = engineFactory;
        this.nfcSession = nfcSession;
        this.walletPinMode = walletPinMode;
        this.accessPolicy = accessPolicy;
        this.lifecycle = lifeCycle;
        this.profiles = profiles;
    }

    public static Object getLock(final AbstractPaymentCard coreCard) {
        return coreCard.lock;
    }

    /**
     * For non-Visa cards both the encrypted block and visaIndex stay null. Visa needs three
     * things: an UNUSED_ACTIVE key with an account parameters index, at least one stored key
     * entry, and a profile with Visa data; if any is missing the block is null.
     */
    private String buildPaymentData() throws ProcessingException, MeaCryptoException {
        TransactionLogList queryMetadata;

        SingleUseKeyEntry[] cardData = this.cardRepository.getCardItems(cardId);
        Integer visaIndex = null;

        final ByteArray encryptedData;
        if (PaymentNetwork.VISA != this.getPaymentNetwork()) {
            encryptedData = null;
        } else {
            final PaymentKeysData paymentKeysData = this.cardRepository.createSingleUseKey(cardId, SingleUseKeyStatus.UNUSED_ACTIVE, false);

            if (paymentKeysData != null && paymentKeysData.getAccountParametersIndex() != null && cardData != null && cardData.length > 0) {
                DigitizedCardData cardInfo = this.cardRepository.findCardProfile(cardId);
                if ((cardInfo == null) || (cardInfo.getVisaCardData() == null)) {
                    encryptedData = null;
                } else {
                    visaIndex = cardInfo.getVisaCardData().index;
                    // The plaintext is the hex of the account parameters index, then the Visa
                    // index in decimal, then the last TVL string of the first entry, if any; for
                    // example index hex "0102" and Visa index 3 give "01023" followed by that TVL.
                    StringBuilder builder = new StringBuilder();
                    builder.append(ByteArray.of(paymentKeysData.getAccountParametersIndex()).toHexString());
                    builder.append(visaIndex);
                    LinkedList<String> tvlList = cardData[0].getTvl();
                    if (tvlList != null && !tvlList.isEmpty()) {
                        builder.append(tvlList.getLast());
                    }
                    // Encrypted with the key's contactless MD session key; getBytes uses the
                    // platform default charset.
                    encryptedData = ByteArray.of(this.transactionCrypto.encrypt(builder.toString().getBytes(), paymentKeysData.getSessionKeyContactlessMd()));
                }
            } else {
                encryptedData = null;
            }
        }

        // Runs for every network and reads the records of the whole storage, not only this card;
        // it also saves them back, so each payload build marks pending records as sent.
        queryMetadata = buildQueryMetadata(cardRepository);

        return cryptoFactory.buildPaymentPayload(cardId, getPaymentNetwork(), encryptedData, visaIndex, cardData, queryMetadata);
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public PaymentNetwork getPaymentNetwork() {
        return cardDetails.getPaymentNetwork();
    }

    @Override
    public Iterator<TransactionLogEntry> getTransactionLog() {
        // Starting from an empty list means a storage failure yields an empty iterator rather than
        // null.
        List<TransactionLogEntry> dbTransactionLogs = new ArrayList<>();

        try {
            dbTransactionLogs = cardRepository.getTransactionRecords(getCardId());
        } catch (final ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to get transaction log ids");
        }

        return dbTransactionLogs.iterator();
    }

    @Override
    public MeaCardState getCardState() {
        // Null when no record exists, which also makes checkCardState throw.
        CardDigitizationRecord cardInfo = cardRepository.findCard(getCardId());
        if (cardInfo == null) {
            return null;
        } else {
            return cardInfo.getCardState();
        }
    }

    @Override
    public boolean hasPendingCommands() {
        return hasKeysAvailable();
    }

    @Override
    public boolean isTransactionInProgress() {
        // This base class always reports no transaction in progress.
        return false;
    }

    @Override
    public Long getLastTransactionTime() {
        Long timestamp = null;
        try {
            timestamp = cardRepository.getCardTimestamp(getCardId());
        } catch (final ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to get earliest transaction credential timestamp for card id.");
        }
        return timestamp;
    }

    @Override
    public Integer getCounter() {
        Integer count = null;
        try {
            // Counts only UNUSED_ACTIVE keys; null when the storage call fails.
            count = cardRepository.getSingleUseKeyCount(getCardId(), SingleUseKeyStatus.UNUSED_ACTIVE);
        } catch (final ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to get transaction credentials count with status UNUSED_ACTIVE for card id.");
        }
        return count;
    }

    @Override
    public void stopContactlessTransaction() {
        // The subclass stops its transaction before the listener is told through onStart.
        stopTransaction();
        nfcSession.onStart();
    }

    @Override
    public void releaseResources() {
        nfcSession.onMessage(this.cardId);
    }

    @Override
    public void notifyError() {
        // Each call starts a new loader thread, so the key cache is refilled asynchronously rather
        // than before this method returns.
        new CredentialsLoaderThread().start();
    }

    @Override
    public DsrpTransactionOutcome processRemotePayment(final RemotePaymentData request) {
        // Remote payments are refused in this base class with ERROR_INCOMPATIBLE_PROFILE.
        return createOutcome(DsrpTransactionOutcome.Result.ERROR_INCOMPATIBLE_PROFILE);
    }

    @Override
    public CardholderValidator getCardholderValidator() {
        CardholderValidator cardholderValidator = createCardholderValidator();
        cardholderValidator.toString();
        return cardholderValidator;
    }

    @Override
    public void setTransactionConfig(final TransactionRecord dbTransactionLog) throws InvalidInputException {
        // Rejects a log whose token unique reference belongs to another card before anything is
        // stored.
        if (!getCardId().equals(dbTransactionLog.getTokenUniqueReference())) {
            MtpLogger.logWithCode(TAG, 0x1f5, "error in addTransactionLog");
            throw new InvalidInputException("Card Id does not match Card Id of DbTransactionLog");
        }

        try {
            // A storage failure is only logged, so the caller gets no exception for it.
            cardRepository.setCardPin(this.getCardId(), dbTransactionLog.getTransactionId(), "2.0", dbTransactionLog);
        } catch (final ProcessingException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to save transaction log for card id.");
        }
    }

    @Override
    public void notifyDone() {
        // The key's sensitive data is cleared before the reference is dropped, and the lock keeps
        // the loader thread from installing a key at the same moment.
        synchronized (lock) {
            if (cachedKey != null) {
                cachedKey.clearSensitiveData();
            }
            cachedKey = null;
        }
    }

    @Override
    public PaymentKeysData getSession() {
        // Returns the cached key when present; otherwise it asks the subclass for a new key
        // without caching it, and only CredentialsLoaderThread stores one. It returns null when no
        // key is available or storage fails.
        synchronized (lock) {
            if (cachedKey != null) {
                return cachedKey;
            }

            PaymentKeysData credential = null;
            try {
                credential = createSingleUseKey();
                if (credential == null) {
                    // Reads the stored key entries when no key is available; the result is not used
                    SingleUseKeyEntry[] cardInfo = cardRepository.getCardItems(cardId);
                    Arrays.toString(cardInfo);
                }
            } catch (final ProcessingException e) {
                MtpLogger.logWithThrowable(TAG, e, "Failed to get next available single use key.");
            }
            return credential;
        }
    }

    @Override
    public byte[] encryptData(final byte[] commandData) {
        try {
            // Outside wallet PIN mode the card is validated first; a validation failure is only
            // logged, and the command is still processed.
            if (!isWalletPinMode()) {
                validateCard();
            }
        } catch (final MeaCardException | MeaCryptoException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to build payment card engine while processing APDU command.");
        }

        return processCommand(commandData);
    }

    /** Only an active card gives its payment data. */
    void checkCardState() throws ProcessingException {
        if (!MeaCardState.ACTIVE.equals(getCardState())) {
            throw new ProcessingException("Card state is not ACTIVE.");
        }
    }

    @Override
    public String getCardIdentifier(final boolean forced) throws ProcessingException, MeaCryptoException {
        // Forced calls skip the access policy; when the policy refuses, null is returned and no
        // payload is built.
        if (forced || this.accessPolicy.matches(this)) {
            return this.buildPaymentData();
        }

        return null;
    }

    @Override
    public void updateKeyStatus(final int keyId, final SingleUseKeyStatus wasConsumed) {
        // The date is formatted before the lock is taken, and the status is stored as its numeric
        // value.
        String isoDate = DateUtils2.formatDate(new Date(System.currentTimeMillis()));

        synchronized (lock) {
            try {
                cardRepository.recordCardEvent(this.getCardId(), keyId, wasConsumed.getValue(), isoDate);
            } catch (final ProcessingException e) {
                MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credential status for card id.");
            }
        }
    }

    @Override
    public void saveSession(final String cardId, final String cvm, final int keyId) {
        try {
            // Storage is keyed by this card's own id; the cardId parameter only appears in the log
            // message.
            cardRepository.setCardStatusCode(this.getCardId(), cvm, keyId);
        } catch (ProcessingException | InvalidInputException e) {
            MtpLogger.logWithThrowable(TAG, e, "Failed to update transaction credential status for card id %s.", cardId);
        }
    }

    @Override
    public CardCvmModel getCvmModel(final PaymentContext paymentContext) {
        CardCvmModel cardCvmModel = createCvmModel(paymentContext);
        cardCvmModel.toString();
        return cardCvmModel;
    }

    @Override
    public String getCryptogram(final PaymentProfiles paymentProfiles) {
        // Allowed only when walletPinMode is true; otherwise an IllegalStateException is thrown
        // after logging.
        if (!walletPinMode) {
            MtpLogger.logWithCode(TAG, 0x1f5, "error in setPin");
            throw new IllegalStateException("Cannot set card pin whilst in Wallet Level Pin Mode");
        }

        return cryptoFactory.formatCardRefWithKey(getCardId(), paymentProfiles);
    }

    @Override
    public String getCryptogramHash(final PaymentProfiles paymentProfiles) {
        if (!walletPinMode) {
            MtpLogger.logWithCode(TAG, 0x1f5, "error in changePin");
            throw new IllegalStateException("Cannot change card pin whilst in Wallet Level Pin Mode");
        }

        return cryptoFactory.formatCardRef(getCardId(), paymentProfiles);
    }

    /**
     * Hooks each concrete card supplies; the methods above route commands, key creation, CVM
     * models and validators through them.
     */
    public abstract boolean isWalletPinMode();

    public abstract byte[] processCommand(final byte[] commandData);

    public abstract boolean hasKeysAvailable();

    public abstract void stopTransaction();

    public abstract PaymentKeysData createSingleUseKey();

    public abstract CardCvmModel createCvmModel(final PaymentContext paymentContext);

    public abstract CardholderValidator createCardholderValidator();

    /**
     * Returns null when there are no records. Otherwise it collects the records whose analytics
     * flag is unset and marks each one. For example, with three records of which one is already
     * sent, the list holds two and all three are saved back with their flags set. If every record
     * is already sent, it returns an empty list and saves nothing.
     */
    private static TransactionLogList buildQueryMetadata(WalletStorage walletStorage) throws ProcessingException {
        TransactionLogList metadata = null;
        List<TransactionLogEntry> transactionLogs = walletStorage.getAllTransactionRecords();
        if ((transactionLogs != null) && !transactionLogs.isEmpty()) {
            List<TransactionLogEntry2> metadataList = new ArrayList<>();
            boolean analyticsSent = false;
            for (TransactionLogEntry ledgerEntry : transactionLogs) {
                TransactionRecord entry = ledgerEntry.getTransactionData();
                if (!entry.isAnalyticsSent()) {
                    metadataList.add(new TransactionLogEntry2(entry));
                    entry.markAnalyticsSent();
                    analyticsSent = true;
                }
            }

            if (analyticsSent) {
                walletStorage.setTransactionRecords(transactionLogs);
            }

            metadata = new TransactionLogList(metadataList);
        }

        return metadata;
    }

    /**
     * Builds an outcome carrying only the given result, with no card details.
     */
    public DsrpTransactionOutcome createOutcome(final DsrpTransactionOutcome.Result error) {
        DsrpTransactionOutcome outcome = new DsrpTransactionOutcome() {
            @Override
            public Result getResult() {
                return error;
            }


            @Override
            public CardData getDetails() {
                return null;
            }
        };
        outcome.getResult();
        return outcome;
    }

    /**
     * HandlerThread whose onLooperPrepared runs on the new thread once its looper is ready. It
     * loads a key through getSession, caches it under the lock, then quits the looper so the
     * thread ends. An already cached key is simply stored again, because getSession returns it
     * unchanged.
     */
    public class CredentialsLoaderThread extends HandlerThread {
        public CredentialsLoaderThread() {
            super("Transaction credentials loader");
        }

        @Override
        public void onLooperPrepared() {
            Thread.yield();
            PaymentKeysData paymentKeysData = getSession();
            if (paymentKeysData != null) {
                synchronized (lock) {
                    cachedKey = paymentKeysData;
                }
            }
            quitSafely();
        }
    }

}
