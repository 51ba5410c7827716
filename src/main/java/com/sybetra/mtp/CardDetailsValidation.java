/*
 * Validates card details entered for digitization and returns the first failed rule as an error,
 * or null when every check passes.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

class CardDetailsValidation extends RemoteRequest {
    @com.google.gson.annotations.SerializedName("accountNumber") private String accountNumber;
    @com.google.gson.annotations.SerializedName("expiryMonth") private String expiryMonth;
    @com.google.gson.annotations.SerializedName("expiryYear") private String expiryYear;
    @com.google.gson.annotations.SerializedName("cardholderName") private String cardholderName;

    /**
     * The base class receives only whether the PAN digitization operation is enabled; the four
     * fields are kept exactly as given, without trimming.
     */
    public CardDetailsValidation(final String accountNumber, final String expiryMonth, final String expiryYear, String cardholderName) {
        super(ApiOperations.INITIALIZE_DIGITIZATION_WITH_PAN.isEnabled());
        this.accountNumber = accountNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardholderName = cardholderName;
    }

    @Override
    public Object getSecond() {
        return validate();
    }

    @Override
    public MeaError validate() {
        if (TextUtils.isEmpty(accountNumber)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "PAN is be empty.");
        }

        // The length bounds are inclusive: 9 to 19 characters pass, while 8 or 20 fail. Only the
        // length is checked here, not the characters.
        if (accountNumber.length() < 9 || accountNumber.length() > 19) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "PAN length is not correct.");
        }

        if (TextUtils.isEmpty(cardholderName)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "CardHolderName should not be empty.");
        }

        // Allows letters, digits, commas, periods and whitespace; "O'Neil" fails because of the
        // apostrophe.
        if (!cardholderName.matches("^[A-Za-z0-9,.\\s]+$")) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Cardholder name contains invalid characters.");
        }

        // Checked after the character rule, so a 30-character name with a bad character reports
        // the character error.
        if (cardholderName.length() > 26) {
            return new ErrorInfo(505, "Cardholder name is too long.");
        }

        // The expiry check is skipped when either part is null. A non-numeric part such as "ab"
        // returns code 505 with the parse message.
        if (expiryYear != null && expiryMonth != null) {
            try {
                if (!DateUtils.isNotExpired(Integer.parseInt(expiryMonth), Integer.parseInt(expiryYear), false)) {
                    return new ErrorInfo(505, "Expiry date cannot be in the past.");
                }
            } catch (NumberFormatException e) {
                return new ErrorInfo(505,
                    String.format("Invalid expiry date exception: %s", e.getMessage()));
            }
        }

        return null;
    }
}
