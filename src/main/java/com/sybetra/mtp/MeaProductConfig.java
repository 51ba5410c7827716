/*
 * Holds a card product's display and issuer details, read from JSON through Gson field names, plus
 * the payment network inherited from PaymentNetworkHolder. Equality and hashing use the same
 * sixteen fields. They leave out the card background asset id, the customer service email and
 * phone, and the online banking URL. Nested inner classes describe an issuer app intent whose
 * extra text is a Base64 JSON string, decoded on demand into ExtraTextValue. validate enforces
 * mandatory fields only for Mastercard products.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * A class encapsulating product configuration.
 */
public class MeaProductConfig extends PaymentNetworkHolder {

    /**
     * Static, so Gson does not serialize it; the nested intent class reads it through getTag when
     * decoding fails.
     */
    private static final transient String tag = "MeaProductConfig";

    public static String getTag() {
        return tag;
    }

    @SerializedName("brandLogoAssetId")
    private String brandLogoAssetId;

    /**
     * Not part of equals or hashCode, unlike the combined background asset id below.
     */
    @SerializedName("cardBackgroundAssetId")
    private String cardBackgroundAssetId;

    @SerializedName("cardBackgroundCombinedAssetId")
    private String cardBackgroundCombinedAssetId;

    @SerializedName("coBrandLogoAssetId")
    private String coBrandLogoAssetId;

    @SerializedName("coBrandName")
    private String coBrandName;

    /**
     * The customer service email and phone number are left out of equals and hashCode, so two
     * configs differing only there compare equal.
     */
    @SerializedName("customerServiceEmail")
    private String customerServiceEmail;

    @SerializedName("customerServicePhoneNumber")
    private String customerServicePhoneNumber;

    @SerializedName("customerServiceUrl")
    private String customerServiceUrl;

    @SerializedName("foregroundColor")
    private String foregroundColor;

    @SerializedName("iconAssetId")
    private String iconAssetId;

    /**
     * Boxed so that a missing JSON value stays null; validate rejects null for Mastercard products
     * and the getter reports it as unknown.
     */
    @SerializedName("isCoBranded")
    private Boolean isCoBranded;

    @SerializedName("issuerLogoAssetId")
    private String issuerLogoAssetId;

    /**
     * Compared and hashed through IssuerMobileApp's own equals and hashCode, which in turn compare
     * the intent object.
     */
    @SerializedName("issuerMobileApp")
    private IssuerMobileApp issuerMobileApp;

    @SerializedName("issuerName")
    private String issuerName;

    @SerializedName("issuerProductConfigCode")
    private String issuerProductConfigCode;

    @SerializedName("longDescription")
    private String longDescription;

    /**
     * Also excluded from equality and hashing.
     */
    @SerializedName("onlineBankingLoginUrl")
    private String onlineBankingLoginUrl;

    @SerializedName("privacyPolicyUrl")
    private String privacyPolicyUrl;

    @SerializedName("shortDescription")
    private String shortDescription;

    @SerializedName("termsAndConditionsUrl")
    private String termsAndConditionsUrl;

    /**
     * Requires an exact class match, so a subclass instance never equals a MeaProductConfig; state
     * inherited from PaymentNetworkHolder is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || MeaProductConfig.class != obj.getClass()) {
            return false;
        }

        MeaProductConfig config = (MeaProductConfig) obj;

        // Once a mismatch sets result to false, every later Objects.equals call is skipped, so
        // comparison stops at the first differing field; two nulls count as equal.
        boolean result = true;

        result = result && Objects.equals(this.brandLogoAssetId, config.brandLogoAssetId);
        result = result && Objects.equals(this.isCoBranded, config.isCoBranded);
        result = result && Objects.equals(this.coBrandName, config.coBrandName);
        result = result && Objects.equals(this.coBrandLogoAssetId, config.coBrandLogoAssetId);
        result = result && Objects.equals(this.cardBackgroundCombinedAssetId, config.cardBackgroundCombinedAssetId);
        result = result && Objects.equals(this.foregroundColor, config.foregroundColor);
        result = result && Objects.equals(this.issuerName, config.issuerName);
        result = result && Objects.equals(this.shortDescription, config.shortDescription);
        result = result && Objects.equals(this.longDescription, config.longDescription);
        result = result && Objects.equals(this.issuerLogoAssetId, config.issuerLogoAssetId);
        result = result && Objects.equals(this.iconAssetId, config.iconAssetId);
        result = result && Objects.equals(this.customerServiceUrl, config.customerServiceUrl);
        result = result && Objects.equals(this.issuerMobileApp, config.issuerMobileApp);
        result = result && Objects.equals(this.termsAndConditionsUrl, config.termsAndConditionsUrl);
        result = result && Objects.equals(this.privacyPolicyUrl, config.privacyPolicyUrl);
        result = result && Objects.equals(this.issuerProductConfigCode, config.issuerProductConfigCode);

        return result;

    }

    /**
     * @return Brand logo asset identifier which can be compared with logo content's asset id.
     */
    public String getBrandLogoAssetId() {
        return brandLogoAssetId;
    }

    /**
     * @return Card background asset identifier
     */
    public String getCardBackgroundAssetId() {
        return cardBackgroundAssetId;
    }

    /**
     * @return Card background combined asset identifier.
     */
    public String getCardBackgroundCombinedAssetId() {
        return cardBackgroundCombinedAssetId;
    }

    /**
     * @return Co-brand logo asset identifier which can be compared with logo content's asset id.
     */
    public String getCoBrandLogoAssetId() {
        return coBrandLogoAssetId;
    }

    /**
     * @return Name of co-brand if product is co-branded.
     */
    public String getCoBrandName() {
        return coBrandName;
    }

    /**
     * @return Issuer customer service email address.
     */
    public String getCustomerServiceEmail() {
        return customerServiceEmail;
    }

    /**
     * @return Issuer customer service phone number.
     */
    public String getCustomerServicePhoneNumber() {
        return customerServicePhoneNumber;
    }

    /**
     * @return Issuer customer service URL.
     */
    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    /**
     * @return Foreground text colour for the card.
     */
    public String getForegroundColor() {
        return foregroundColor;
    }

    /**
     * @return Icon asset identifier which can be compared with icon content's asset id.
     */
    public String getIconAssetId() {
        return iconAssetId;
    }

    /**
     * @return If true, product is co-branded. False if product is not co-branded and null if unknown.
     */
    public Boolean getIsCoBranded() {
        return isCoBranded;
    }

    /**
     * @return Issuer logo asset identifier which can be compared with logo content's asset id.
     */
    public String getIssuerLogoAssetId() {
        return issuerLogoAssetId;
    }

    /**
     * @return Details about issuer mobile app
     */
    public IssuerMobileApp getIssuerMobileApp() {
        return issuerMobileApp;
    }

    /**
     * @return Name of the issuer.
     */
    public String getIssuerName() {
        return issuerName;
    }

    /**
     * @return Issuer product configuration code.
     */
    public String getIssuerProductConfigCode() {
        return issuerProductConfigCode;
    }

    /**
     * @return Long description of the product.
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * @return Issuer online banking login URL
     */
    public String getOnlineBankingLoginUrl() {
        return onlineBankingLoginUrl;
    }

    /**
     * @return Issuer privacy policy URL
     */
    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    /**
     * @return Short description of product.
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * @return Issuer terms and conditions URL
     */
    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    /**
     * Hashes exactly the sixteen fields that equals compares, so equal configs always get equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(brandLogoAssetId, isCoBranded, coBrandName, coBrandLogoAssetId, cardBackgroundCombinedAssetId,
                foregroundColor, issuerName, shortDescription, longDescription, issuerLogoAssetId, iconAssetId,
                customerServiceUrl, issuerMobileApp, termsAndConditionsUrl, privacyPolicyUrl, issuerProductConfigCode);
    }

    /**
     * Class representing the decoded extra text value.
     */
    public class ExtraTextValue {

        /**
         * Filled only by Gson from the decoded JSON; there are no setters.
         */
        @SerializedName("paymentAppProviderId")
        private String paymentAppProviderId;

        @SerializedName("paymentAppId")
        private String paymentAppId;

        @SerializedName("paymentAppInstanceId")
        private String paymentAppInstanceId;

        @SerializedName("tokenUniqueReference")
        private String tokenUniqueReference;

        /**
         * Two decoded values are equal when all four identifiers match, nulls included, and when
         * both are exactly ExtraTextValue.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || ExtraTextValue.class != obj.getClass()) {
                return false;
            }

            ExtraTextValue extraTextValue = (ExtraTextValue) obj;

            boolean result = true;

            result = result && Objects.equals(this.paymentAppProviderId, extraTextValue.paymentAppProviderId);
            result = result && Objects.equals(this.paymentAppId, extraTextValue.paymentAppId);
            result = result && Objects.equals(this.paymentAppInstanceId, extraTextValue.paymentAppInstanceId);
            result = result && Objects.equals(this.tokenUniqueReference, extraTextValue.tokenUniqueReference);

            return result;
        }

        public String getPaymentAppId() {
            return paymentAppId;
        }

        public String getPaymentAppInstanceId() {
            return paymentAppInstanceId;
        }

        public String getPaymentAppProviderId() {
            return paymentAppProviderId;
        }

        public String getTokenUniqueReference() {
            return tokenUniqueReference;
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals.
            return Objects.hash(paymentAppProviderId, paymentAppId, paymentAppInstanceId, tokenUniqueReference);
        }
    }

    /**
     * Class representing Issuer Mobile App details
     */
    public class IssuerMobileApp {

        /**
         * Null when the JSON has no such object; equals and hashCode then compare and hash null.
         */
        @SerializedName("openIssuerMobileAppAndroidIntent")
        private OpenIssuerMobileAppAndroidIntent openIssuerMobileAppAndroidIntent;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || IssuerMobileApp.class != obj.getClass()) {
                return false;
            }

            IssuerMobileApp issuerMobileApp = (IssuerMobileApp) obj;

            boolean result = true;

            // Delegates to OpenIssuerMobileAppAndroidIntent.equals, which compares action, package
            // name and the raw extra text.
            result = result && Objects.equals(this.openIssuerMobileAppAndroidIntent, issuerMobileApp.openIssuerMobileAppAndroidIntent);

            return result;
        }

        /**
         * @return Android Intent details
         */
        public OpenIssuerMobileAppAndroidIntent getOpenIssuerMobileAppAndroidIntent() {
            return openIssuerMobileAppAndroidIntent;
        }

        @Override
        public int hashCode() {
            return Objects.hash(openIssuerMobileAppAndroidIntent);
        }


        /**
         * Class representing the Android intent that opens the issuer mobile app.
         */
        public class OpenIssuerMobileAppAndroidIntent {

            @SerializedName("action")
            private String action;

            @SerializedName("packageName")
            private String packageName;

            /**
             * Kept as raw Base64 text; equals and hashCode compare this raw string, not the
             * decoded object.
             */
            @SerializedName("extraTextValue")
            private String extraTextValue;

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (obj == null || OpenIssuerMobileAppAndroidIntent.class != obj.getClass()) {
                    return false;
                }

                OpenIssuerMobileAppAndroidIntent openIssuerMobileAppAndroidIntent = (OpenIssuerMobileAppAndroidIntent) obj;

                boolean result = true;

                result = result && Objects.equals(this.action, openIssuerMobileAppAndroidIntent.action);
                result = result && Objects.equals(this.packageName, openIssuerMobileAppAndroidIntent.packageName);
                result = result && Objects.equals(this.extraTextValue, openIssuerMobileAppAndroidIntent.extraTextValue);

                return result;
            }

            public String getAction() {
                return action;
            }

            /**
             * Extra text value is a Base64 encoded JSON string.
             *
             * @return ExtraTextValue object decoded from the Base64 string, or null if absent or unparsable
             */
            public ExtraTextValue getExtraTextValue() {
                // Decoded afresh on every call and never cached, so each call returns a new
                // object.
                ExtraTextValue extraTextValue = null;
                if (this.extraTextValue != null) {
                    try {
                        // The decoded bytes are read as UTF-8 before JSON parsing.
                        String decodedString = new String(Base64Decoder.decode(this.extraTextValue), StandardCharsets.UTF_8);
                        // Gson maps the JSON keys onto the four SerializedName fields and ignores
                        // keys it does not know.
                        extraTextValue = new JsonConverter().fromJson(decodedString, ExtraTextValue.class);
                    } catch (ArrayIndexOutOfBoundsException | JsonSyntaxException e) {
                        // Either caught exception leaves extraTextValue null, so callers get null
                        // for malformed content as well as for absent content; any other exception
                        // propagates.
                        MeaProductConfig.getTag();
                    }
                }
                return extraTextValue;
            }

            public String getPackageName() {
                return packageName;
            }

            @Override
            public int hashCode() {
                return Objects.hash(action, packageName, extraTextValue);
            }

        }

    }

    /**
     * Method for validating params in product config. The method should be called to guarantee
     * that mandatory data is populated for product config
     *
     * @throws CheckedTransactionException if mandatory data is missing
     */
    public void validate() throws CheckedTransactionException {
        // Only Mastercard products are checked; for any other network, or a null one, the method
        // returns without checking anything.
        if (getPaymentNetwork() != null && getPaymentNetwork() == PaymentNetwork.MASTERCARD) {
            // TextUtils.isEmpty rejects both null and "".
            if (TextUtils.isEmpty(brandLogoAssetId)) {
                throw new CheckedTransactionException("Brand logo asset id is empty.");
            }

            // The null check comes first so that unboxing isCoBranded below cannot throw.
            if (isCoBranded == null) {
                throw new CheckedTransactionException("Co-branded flag is null.");
            } else {
                // A co-branded product must also carry a co-brand name: true with an empty name
                // throws, while false with an empty name passes.
                if (isCoBranded && TextUtils.isEmpty(coBrandName)) {
                    throw new CheckedTransactionException("Co-brand name is empty.");
                }
            }

            // Checks run in a fixed order and the first missing value throws, so the message names
            // only that one field.
            if (TextUtils.isEmpty(foregroundColor)) {
                throw new CheckedTransactionException("Foreground colour is empty.");
            }

            if (TextUtils.isEmpty(issuerName)) {
                throw new CheckedTransactionException("Issuer name is empty.");
            }

            if (TextUtils.isEmpty(shortDescription)) {
                throw new CheckedTransactionException("Product short description is empty.");
            }

            if (TextUtils.isEmpty(issuerLogoAssetId)) {
                throw new CheckedTransactionException("Issuer logo asset id is empty.");
            }

            if (TextUtils.isEmpty(iconAssetId)) {
                throw new CheckedTransactionException("Icon asset id is empty.");
            }

        }
    }

}
