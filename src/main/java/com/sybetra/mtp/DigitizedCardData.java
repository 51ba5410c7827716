/*
 * Gson-mapped description of a digitized card. It holds identity fields (id, PAN, country code,
 * account and product type) and wallet-related configuration. It also holds separate payment data
 * blocks: generic contactless and DSRP data, American Express primary and secondary contactless
 * data with their PPSE FCI, and Visa card data. The constructor sets only version and network, and
 * every other field starts null or false until Gson or a setter fills it. clear drops the
 * references held by every object field but leaves isTransactionIdRequired unchanged.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class DigitizedCardData {

    @SerializedName("version")
    private String version;

    @SerializedName("paymentNetwork")
    private PaymentNetwork paymentNetwork;

    @SerializedName("digitizedCardId")
    private String digitizedCardId;

    @SerializedName("cardCountryCode")
    private String cardCountryCode;

    @SerializedName("pan")
    private String pan;

    @SerializedName("accountType")
    private String accountType;

    @SerializedName("productType")
    private String productType;

    /**
     * A primitive, so it reads false when the JSON omits the key or the object came from the
     * constructor; clear does not reset it.
     */
    @SerializedName("isTransactionIdRequired")
    private boolean isTransactionIdRequired;

    @SerializedName("walletRelatedData")
    private CardConfigResponse walletRelatedData;

    /**
     * The generic contactless and DSRP blocks, the Amex blocks and the Visa block are set
     * independently, so any of them may stay null; callers check the block they need.
     */
    @SerializedName("contactlessPaymentData")
    private CardDataPayload contactlessPaymentData;

    @SerializedName("dsrpData")
    private PaymentCardData dsrpData;

    @SerializedName("amexPpseFci")
    private ByteArray amexPpseFci;

    @SerializedName("amexPrimaryContactlessPaymentData")
    private EmvCardData amexPrimaryContactlessPaymentData;

    @SerializedName("amexSecondaryContactlessPaymentData")
    private EmvCardData amexSecondaryContactlessPaymentData;

    @SerializedName("visaCardData")
    private VisaCardData visaCardData;

    /**
     * Only version and network are taken here. Everything else comes from deserialization or the
     * setters, so a freshly constructed instance has no PAN, id or payment data.
     */
    public DigitizedCardData(String version, PaymentNetwork paymentNetwork) {
        this.version = version;
        this.paymentNetwork = paymentNetwork;
    }

    public String getAccountType() {
        return accountType;
    }

    public EmvCardData getAmexPrimaryContactlessPaymentData() {
        return amexPrimaryContactlessPaymentData;
    }

    public EmvCardData getAmexSecondaryContactlessPaymentData() {
        return amexSecondaryContactlessPaymentData;
    }

    public ByteArray getAmexPpseFci() {
        return amexPpseFci;
    }

    public String getCardCountryCode() {
        return cardCountryCode;
    }

    public CardDataPayload getContactlessPaymentData() {
        return contactlessPaymentData;
    }

    public String getDigitizedCardId() {
        return digitizedCardId;
    }

    public PaymentCardData getDsrpData() {
        return dsrpData;
    }

    public String getPan() {
        return pan;
    }

    public PaymentNetwork getPaymentNetwork() {
        return paymentNetwork;
    }

    public String getProductType() {
        return productType;
    }

    public String getVersion() {
        return version;
    }

    public VisaCardData getVisaCardData() {
        return visaCardData;
    }

    public CardConfigResponse getWalletRelatedData() {
        return walletRelatedData;
    }

    public boolean isTransactionIdRequired() {
        return isTransactionIdRequired;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCardCountryCode(String cardCountryCode) {
        this.cardCountryCode = cardCountryCode;
    }

    public void setDigitizedCardId(String digitizedCardId) {
        this.digitizedCardId = digitizedCardId;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTransactionIdRequired(boolean isTransactionIdRequired) {
        this.isTransactionIdRequired = isTransactionIdRequired;
    }

    public void setAmexSecondaryContactlessPaymentData(EmvCardData amexSecondaryContactlessPaymentData) {
        this.amexSecondaryContactlessPaymentData = amexSecondaryContactlessPaymentData;
    }

    public void setWalletRelatedData(CardConfigResponse walletRelatedData) {
        this.walletRelatedData = walletRelatedData;
    }

    public void setContactlessPaymentData(CardDataPayload contactlessPaymentData) {
        this.contactlessPaymentData = contactlessPaymentData;
    }

    public void setDsrpData(PaymentCardData dsrpData) {
        this.dsrpData = dsrpData;
    }

    public void setAmexPpseFci(ByteArray amexPpseFci) {
        this.amexPpseFci = amexPpseFci;
    }

    public void setAmexPrimaryContactlessPaymentData(EmvCardData amexPrimaryContactlessPaymentData) {
        this.amexPrimaryContactlessPaymentData = amexPrimaryContactlessPaymentData;
    }

    public void setVisaCardData(VisaCardData visaCardData) {
        this.visaCardData = visaCardData;
    }

    public void setPaymentNetwork(PaymentNetwork paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
    }

    /**
     * Only the references are dropped; objects shared with other holders keep their contents.
     * Afterwards every getter except isTransactionIdRequired returns null until the setters fill
     * the fields again.
     */
    public void clear() {
        version = null;
        paymentNetwork = null;
        digitizedCardId = null;
        cardCountryCode = null;
        pan = null;
        accountType = null;
        productType = null;
        walletRelatedData = null;
        contactlessPaymentData = null;
        dsrpData = null;
        amexPpseFci = null;
        amexPrimaryContactlessPaymentData = null;
        amexSecondaryContactlessPaymentData = null;
        visaCardData = null;
    }

    /**
     * Prints none of the fields, the PAN included.
     */
    @Override
    public String toString() {
        return "";
    }
}
