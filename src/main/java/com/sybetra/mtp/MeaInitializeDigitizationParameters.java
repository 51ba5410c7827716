/*
 * Builds the input for one of four ways to start card digitization: card ID and secret, plain PAN
 * details, encrypted card data, or a receipt. Each static factory calls a private constructor that
 * fills only its own flow's fields. The constructor also sets the flow type, picks the matching
 * ApiOperations request config as state and builds the request payload once. Fields of the other
 * flows stay null or zero. The payment network is the only value set afterwards, through a chained
 * setter.
 */
package com.sybetra.mtp;

/**
 * Holder for parameters needed for initializing digitization of a card
 */
public class MeaInitializeDigitizationParameters {

    private String cardId;
    private String cardSecret;
    private String pan;
    private int expiryMonth;
    private int expiryYear;
    private String cardholderName;
    private String encryptedCardData;
    private String publicKeyFingerprint;
    private String encryptedKey;
    private String initialVector;
    private String receipt;
    private String bin;
    /**
     * Records which of the four flows built this object; every constructor sets it, so it is never
     * null.
     */
    private InitializeDigitizationType type;
    /**
     * No constructor sets this, so it stays null until setPaymentNetwork is called.
     */
    private PaymentNetwork paymentNetwork;
    
    /**
     * Request config that matches type, e.g. INITIALIZE_DIGITIZATION_WITH_PAN for the PAN flow.
     */
    private RequestConfig state;
    /**
     * Request body built in the constructor from the values passed in; no setter touches those
     * fields, so the payload and the getters stay in step.
     */
    private RemoteRequest payload;

    /**
     * Card-secret constructor; bin is null when the two-argument factory is used.
     */
    private MeaInitializeDigitizationParameters(final String cardId, final String cardSecret, final String bin) {
        this.cardId = cardId;
        this.cardSecret = cardSecret;
        this.bin = bin;

        this.type = InitializeDigitizationType.SECRET;

        this.state = ApiOperations.INITIALIZE_DIGITIZATION_WITH_SECRET;
        // The payload gets the same three values, including a null bin.
        this.payload = new CardIdRequest(cardId, cardSecret, bin);
    }

    /**
     * @param cardId Card identifier
     * @param cardSecret Card secret
     */
    public static MeaInitializeDigitizationParameters withCardSecret(final String cardId,
                                                                     final String cardSecret) {
        // The explicit null makes this call resolve to the three-String card-secret constructor; a
        // call with only two Strings would resolve to the receipt constructor instead.
        return new MeaInitializeDigitizationParameters(cardId, cardSecret, null);
    }

    /**
     * Four String arguments select the encrypted-card-data constructor, not the three-String
     * card-secret one.
     */
    public static MeaInitializeDigitizationParameters withEncryptedPan(final String encryptedCardData,
                                                                       final String publicKeyFingerprint,
                                                                       final String encryptedKey,
                                                                       final String initialVector) {
        return new MeaInitializeDigitizationParameters(encryptedCardData, publicKeyFingerprint, encryptedKey,
                initialVector);
    }

    /**
     * The two int arguments select the PAN constructor.
     */
    public static MeaInitializeDigitizationParameters withPan(final String pan,
                                                              final int expiryMonth,
                                                              final int expiryYear,
                                                              final String cardholderName) {
        return new MeaInitializeDigitizationParameters(pan, expiryMonth, expiryYear, cardholderName);
    }

    public static MeaInitializeDigitizationParameters withReceipt(final String receipt, final String bin) {
        return new MeaInitializeDigitizationParameters(receipt, bin);
    }

    public PaymentNetwork getPaymentNetwork() {
        return paymentNetwork;
    }

    public RequestConfig getState() {
        return state;
    }

    public RemoteRequest getPayload() {
        return payload;
    }

    public String getBin() {
        return bin;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardSecret() {
        return cardSecret;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getEncryptedCardData() {
        return encryptedCardData;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getInitialVector() {
        return initialVector;
    }

    public String getPan() {
        return pan;
    }

    public String getPublicKeyFingerprint() {
        return publicKeyFingerprint;
    }

    public String getReceipt() {
        return receipt;
    }

    public InitializeDigitizationType getType() {
        return type;
    }

    /**
     * Returns this so it can be chained after a factory, e.g.
     * withPan(...).setPaymentNetwork(network).
     */
    public MeaInitializeDigitizationParameters setPaymentNetwork(PaymentNetwork paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
        return this;
    }

    /**
     * @param cardId Card identifier
     * @param cardSecret Card secret
     * @param bin BIN
     */
    public static MeaInitializeDigitizationParameters withCardSecret(final String cardId,
                                                                     final String cardSecret,
                                                                     final String bin) {
        // Same as the two-argument form but keeps the BIN in both the field and the CardIdRequest
        // payload.
        return new MeaInitializeDigitizationParameters(cardId, cardSecret, bin);
    }

    private MeaInitializeDigitizationParameters(
            final String pan,
            final int expiryMonth,
            final int expiryYear,
            final String cardholderName) {
        this.pan = pan;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardholderName = cardholderName;

        this.type = InitializeDigitizationType.PAN;

        this.state = ApiOperations.INITIALIZE_DIGITIZATION_WITH_PAN;
        // The month goes through DateUtils.padTwoDigits, while the year is only turned into text,
        // so 2027 becomes "2027"; the payload reads the fields assigned just above.
        this.payload = new CardDetailsValidation(this.pan, DateUtils.padTwoDigits(String.valueOf(expiryMonth)),
                String.valueOf(this.expiryYear), this.cardholderName);
    }

    private MeaInitializeDigitizationParameters(final String encryptedCardData,
                                                final String publicKeyFingerprint,
                                                final String encryptedKey,
                                                final String initialVector) {
        this.encryptedCardData = encryptedCardData;
        this.publicKeyFingerprint = publicKeyFingerprint;
        this.encryptedKey = encryptedKey;
        this.initialVector = initialVector;

        this.type = InitializeDigitizationType.ENCRYPTED_PAN;

        this.state = ApiOperations.INITIALIZE_DIGITIZATION_WITH_ENCRYPTED_PAN;
        // The payload copies the four encrypted values exactly as given; no decoding happens here.
        this.payload = new EncryptedCardDataRequest(encryptedCardData, publicKeyFingerprint, encryptedKey,
                initialVector);
    }

    private MeaInitializeDigitizationParameters(final String receipt, final String bin) {
        this.receipt = receipt;
        this.bin = bin;

        this.type = InitializeDigitizationType.RECEIPT;

        this.state = ApiOperations.INITIALIZE_DIGITIZATION_WITH_RECEIPT;
        // The BIN is kept alongside the receipt, while cardId and pan stay null for this flow.
        this.payload = new ReceiptRequest(receipt, bin);
    }

    /**
     * Possible initialize digitization process types.
     */
    public enum InitializeDigitizationType {
        /**
         * Initialize digitization with card ID & secret flow type.
         */
        SECRET,

        /**
         * Initialize digitization with PAN & PAN details flow type.
         */
        PAN,

        /**
         * Initialize digitization with encrypted PAN data flow type.
         */
        ENCRYPTED_PAN,

        /**
         * Initialize digitization with receipt flow type.
         */
        RECEIPT
    }

    /**
     * Returns an empty string, so concatenating or logging this object shows none of the card
     * fields.
     */
    @Override
    public String toString() {
        return "";
    }
}
