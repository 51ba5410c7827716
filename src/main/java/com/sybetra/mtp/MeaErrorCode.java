/*
 * Defines the library's numeric error codes twice: as enum entries that pair each code with a
 * readable description, and as int constants with the same names and values for callers that pass
 * codes as plain ints. The static helpers map an int back to its enum entry by a linear scan, then
 * return that entry's name or description, or an empty string when no entry has the code.
 * getAsArray lists every enum code in declaration order, and isErrorCode treats any positive value
 * as an error. The enum and the constants are kept in step by hand, and nothing in this class
 * checks that they match.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members, so callers use it without creating instances.
 */
public class MeaErrorCode {

    /**
     * Each entry's code is unique, which fromCode relies on to return a single match. Codes are
     * grouped by hundreds, and gaps such as 108 or 203 have no entry.
     */
    public enum ErrorDetail {
        /**
         * The only negative code, so isErrorCode returns false for it. There is no matching int
         * constant below.
         */
        NO_ERROR(-1, "No error."),

        /**
         * The 1xx entries report device, platform or setup conditions found before any operation
         * runs.
         */
        NOT_INITIALIZED(101, "Library is not initialized."),
        OS_VERSION_NOT_SUPPORTED(102, "Android versions below 4.4 (KitKat) is not " +
            "supported."),
        NOT_REGISTERED(103, "App instance not registered. Invoke register first."),
        NFC_NOT_AVAILABLE(104, "NFC feature is not available. NFC not enabled in device settings " +
            "or device don't have android.hardware.nfc feature."),
        HCE_NOT_AVAILABLE(105, "HCE feature is not available. Android have no android.hardware." +
            "nfc.hce feature."),
        DEBUGGER_ATTACHED(106, "Debugger is attached. Debugger usage is not allowed."),
        ABI_NOT_SUPPORTED(107, "Processor type is not supported. Your device processor architecture is not " +
            "ARM-based."),
        NO_NETWORK_CONNECTION(109, "No network connection."),
        APPLICATION_NOT_DEFAULT_FOR_CONTACTLESS(110, "Application HCE service is not set as the tap" +
            " and pay default in the android settings."),
        GOOGLE_PLAY_SERVICES_NOT_AVAILABLE(111, "Google Play Services is not available."),
        SDK_DEBUG_IN_APP_RELEASE_NOT_ALLOWED(112, "Usage of SDK debug build in application release build" +
            " is not allowed."),

        /**
         * The 2xx entries cover failures while talking to the network.
         */
        GENERIC_NETWORK_PROBLEM(201, "Generic network problem occurred."),
        NETWORK_TIMEOUT(202, "Network connection timeout error."),
        UNKNOWN_HOST(204, "Host not found, please check internet connection and host URL."),
        SSL_HANDSHAKE_FAILED(207, "SSL handshake have failed, certificate is wrong or expired."),
        ANOTHER_REQUEST_ALREADY_IN_PROCESS(209, "Another request is already in process."),

        /**
         * The 3xx entries cover cryptographic and stored-data failures. A 303 description states
         * that the storage has already been deleted, so callers should not expect old data to
         * remain.
         */
        CRYPTO_ERROR(301, "Crypto operation failed."),
        STORAGE_OPERATION_FAILED(302, "Operation with secure encrypted storage have failed."),
        STORAGE_CORRUPTED_ATTACK_DETECTED(303, "Secure encrypted storage is corrupted and can't be " +
            "decrypted. Secure encrypted storage was deleted."),
        STORAGE_MIGRATION_FAILED(304, "Failed to migrate storage."),
        FINGERPRINT_CHANGED(306, "Device fingerprint does not match."),

        /**
         * The 5xx entries cover library-internal problems, bad input and server-side faults.
         */
        INTERNAL_ERROR(501, "Internal library error."),
        VERSION_ROLLBACK(503, "Library version rollback. Usage of later library versions is not allowed."),
        ALREADY_REGISTERED(504, "App instance is already registered."),
        INCORRECT_INPUT_DATA(505, "Some input data is incorrect."),
        REMOTE_DATA_ERROR(507, "Incorrect or empty remote data."),
        INTERNAL_SERVER_ERROR(508, "Issue on the server side."),

        /**
         * The 6xx entries report errors returned by the remote service, including
         * authentication-code outcomes, where 606 still allows a retry and 607 does not.
         */
        DATA_VALIDATION_ERROR(601, "Data validation error received from Wallet Service Provider."),
        DATA_PROCESSING_ERROR(602, "Data processing error received from Wallet Service Provider."),
        DEVICE_NOT_ELIGIBLE(603, "Device is not eligible."),
        CARD_NOT_ELIGIBLE(604, "Card is not eligible."),
        CARD_DIGITIZATION_DECLINED(605, "Card digitization declined by Wallet Service Provider."),
        CARD_AUTHENTICATION_CODE_INCORRECT(606, "Authentication Code was incorrect and rejected. Retries permitted."),
        CARD_AUTHENTICATION_RETRIES_EXCEEDED(607, "Authentication Code was incorrect and the maximum number of retries now exceeded."),
        CARD_AUTHENTICATION_CODE_EXPIRED(608, "Authentication Code has expired or was invalidated."),
        CARD_AUTHENTICATION_SESSION_EXPIRED(609, "The card cannot be activated because the digitization session has " +
            "expired. The caller must delete any artifacts relating to the card and restart the process from the beginning."),
        AUTHORIZATION_FAILED(610, "Failed to authorize request which require authentication."),
        INCORRECT_MOBILE_PIN(611, "Change PIN request contained incorrect current PIN."),
        INVALID_OPERATION(612, "The operation requested is invalid."),
        CARD_ELIGIBILITY_RECEIPT_EXPIRED(613, "Eligibility Receipt has expired or was invalidated."),
        /**
         * The description names the call that resolves this error, so renaming that method makes
         * the text stale.
         */
        VISA_DEVICE_KEYS_MISSING(614, "Visa device keys missing. " +
            "Invoke MeaTokenPlatform.updateDeviceInfo() to exchange device keys with WSP."),
        CARD_VELOCITY_CHECK_REACHED(615, "Card digitization velocity check reached. Provisioning request declined " +
            "after a high frequency of incorrect data entries."),

        /**
         * The 9xx entries cover device unlock and cardholder verification outcomes.
         */
        DEVICE_DOES_NOT_SUPPORT_ISSUER_CD_CVM_SETTINGS(901, "Device does not support issuer CD CVM configuration " +
            "settings."),
        DEVICE_UNLOCK_NOT_ENABLED(902, "Secure device unlock is not enabled."),
        FINGERPRINT_NOT_SET(903, "Fingerprint is not set in device settings."),
        CARDHOLDER_AUTHENTICATION_NOT_REQUIRED(904, "Cardholder authentication is not required."),
        WRONG_CVM_TYPE(905, "Wrong Cardholder Verification Method type."),
        CARDHOLDER_AUTHENTICATION_FAILED(906, "Cardholder authentication failed."),
        CARDHOLDER_AUTHENTICATION_CANCELLED(908, "Cardholder authentication cancelled."),
        DEVICE_UNLOCK_KEY_INVALIDATED(909, "Secure device unlock key can no longer be used because " +
            "it has been permanently invalidated. Either the secure lock screen is disabled or it's" +
            " forcibly reset or a new fingerprint is enrolled or once no more fingerprints are enrolled."),
        DEVICE_SCREEN_IS_SWITCHED_OFF(910, "Device screen is switched off."),
        WALLET_PIN_NOT_SET(911, "Wallet PIN is not set."),

        /**
         * The 10xx entries describe the state of a single card.
         */
        CARD_NOT_PROVISIONED(1001, "Card is not provisioned."),
        CARD_NOT_ACTIVATED(1002, "Card is not activated."),
        CARD_SUSPENDED(1003, "Card is suspended."),
        CARD_MARKED_FOR_DELETION(1004, "Card is marked for deletion."),
        CARD_NO_PAYMENT_TOKENS(1005, "This card doesn't have any payments tokens remaining."),
        CARD_PROVISION_FAILED(1007, "Card provision failed."),
        CARD_NOT_SUPPORT_CONTACTLESS_PAYMENTS(1008, "Contactless payments is not supported."),
        CARD_NOT_SUPPORT_REMOTE_PAYMENTS(1009, "Remote payments (DSRP) are not supported."),
        CARD_NOT_FOUND(1010, "Card not found."),
        CARD_DELETION_FAILED(1011, "Card deletion failed."),
        CARD_PIN_NOT_SET(1012, "Card PIN is not set."),
        CARD_ALREADY_DIGITIZED(1013, "Card already digitized."),
        CARD_NOT_DIGITIZED(1014, "Card not digitized."),
        CARD_DIGITIZATION_AUTHENTICATION_NOT_COMPLETED(1015, "Card digitization additional authenticated not completed."),
        CARD_DEACTIVATED(1016, "Card permanently deactivated."),

        /**
         * The 11xx entries cover contactless transaction outcomes.
         */
        TRANSACTION_ABORTED(1101, "Transaction has been aborted."),
        TRANSACTION_WALLET_CANCEL_REQUEST(1102, "Transaction aborted, because wallet requested to cancel request."),
        TRANSACTION_CARD_ERROR(1103, "Transaction aborted, because of card error."),
        TRANSACTION_TERMINAL_ERROR(1104, "Transaction aborted, because of terminal error."),
        TRANSACTION_FAILED(1105, "Transaction failed."),
        TRANSACTION_AUTHENTICATE_OFFLINE(1106, "The transaction cannot be completed as terminal refused to " +
            "perform online authorisation."),
        TRANSACTION_DECLINED_BY_TERMINAL(1107, "Terminal declined transaction."),
        TRANSACTION_DECLINED_BY_CARD(1108, "The rules in the card profile indicate that the transaction should " +
            "be declined."),
        DEVICE_IS_LOCKED_WITH_LOCK_SCREEN(1109, "Device is locked with lock screen."),
        TRANSACTION_DECLINED_LIMIT_EXCEEDED(1110, "Transaction declined, because currency transaction limit is " +
            "exceeded."),
        TRANSACTION_MAGSTRIPE_TERMINAL_V2_ERROR(1111, "Transaction declined because terminal version is V2 and " +
            "Transaction type is Magstripe."),
        TRANSACTION_CARD_NOT_SELECTED(1112, "Transaction failed, because neither default card is set nor any card" +
            " is set as selected card for contactless transaction."),
        TRANSACTION_CONTEXT_NOT_MATCHING(1113, "Context mismatch between first and second tap. Indicate either " +
            "transaction amount or transaction currency is changed at the terminal during 2nd tap."),
        TRANSACTION_CONDITIONS_NOT_ALLOWED(1114, "The transaction conditions set by the issuer in profile does not " +
            "allow this transaction."),
        TRANSACTION_UNSUPPORTED_TRANSIT(1115, "Terminal is a transit gate, and transit transactions are not allowed " +
            "by the card profile."),
        TRANSACTION_INSUFFICIENT_POI_AUTHENTICATION(1116, "The rules in the card profile indicate that the " +
            "transaction should be declined."),
        TRANSACTION_MANAGER_BUSY(1117, "Transaction failed, because transaction manager is busy."),
        TRANSACTION_COMMAND_INCOMPATIBLE(1119, "Transaction failed, because command is incompatible."),

        /**
         * The 20xx entries carry empty descriptions, so getDescription gives "" for them, the same
         * result as for an unknown code. Use getName or fromCode to tell the two cases apart.
         */
        ROOTED_DEVICE(2001, ""),
        ROOTED_DEVICE_BBOX(2002, ""),
        ROOTED_DEVICE_BIN(2003, ""),
        ROOTED_DEVICE_CLOAK_APPS(2004, ""),
        ROOTED_DEVICE_DANG_APPS(2005, ""),
        ROOTED_DEVICE_MGM_APPS(2006, ""),
        ROOTED_DEVICE_SU(2007, ""),
        ROOTED_DEVICE_DANG_PROPS(2008, ""),
        ROOTED_DEVICE_TEST_KEYS(2009, ""),
        ROOTED_DEVICE_ALCATEL(2010, ""),
        ROOTED_DEVICE_MEMORY(2011, ""),
        ROOTED_DEVICE_PROC(2012, ""),
        ROOTED_DEVICE_STRINGS(2013, ""),
        ROOTED_DEVICE_FILES(2014, ""),
        ROOTED_CONNECTION(2015, ""),
        ROOTED_STACKTRACE(2016, ""),
        ROOTED_DEBUGGABLE(2017, ""),
        ROOTED_BOOTLOADER(2018, "");

        /**
         * Public and final, so it can be read directly or through getCode. Both give the same
         * value.
         */
        public final int code;
        /**
         * Empty for the 20xx entries.
         */
        public final String description;

        /**
         * Enum constructors run once per entry when the enum class loads, so the codes are fixed
         * for the life of the process.
         */
        ErrorDetail(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns the enum entry with the code.
         */
        public static ErrorDetail fromCode(int code) {
            // values() returns a new array on each call, and the scan runs in declaration order.
            // For 604 it stops at CARD_NOT_ELIGIBLE after checking the entries declared before it.
            for (ErrorDetail error : ErrorDetail.values()) {
                if (error.getCode() == code) {
                    return error;
                }
            }
            // Callers must handle null. For example, fromCode(108) reaches this line because no
            // entry uses 108.
            return null;
        }
    }

    /**
     * Each int constant has the same name and value as the matching enum entry. Adding a code
     * means adding both, or getName and getDescription return "" for the new constant.
     */
    public static final int NOT_INITIALIZED                         = 101;
    public static final int OS_VERSION_NOT_SUPPORTED                = 102;
    public static final int NOT_REGISTERED                          = 103;
    public static final int NFC_NOT_AVAILABLE                       = 104;
    public static final int HCE_NOT_AVAILABLE                       = 105;
    public static final int DEBUGGER_ATTACHED                       = 106;
    public static final int ABI_NOT_SUPPORTED                       = 107;
    public static final int NO_NETWORK_CONNECTION                   = 109;
    public static final int APPLICATION_NOT_DEFAULT_FOR_CONTACTLESS = 110;
    public static final int GOOGLE_PLAY_SERVICES_NOT_AVAILABLE      = 111;
    public static final int SDK_DEBUG_IN_APP_RELEASE_NOT_ALLOWED    = 112;

    /**
     * Network failure codes, matching the 2xx enum entries.
     */
    public static final int GENERIC_NETWORK_PROBLEM              = 201;
    public static final int NETWORK_TIMEOUT                      = 202;
    public static final int UNKNOWN_HOST                         = 204;
    public static final int SSL_HANDSHAKE_FAILED                 = 207;
    public static final int ANOTHER_REQUEST_ALREADY_IN_PROCESS   = 209;

    /**
     * Crypto and storage codes, matching the 3xx enum entries.
     */
    public static final int CRYPTO_ERROR                         = 301;
    public static final int STORAGE_OPERATION_FAILED             = 302;
    public static final int STORAGE_CORRUPTED_ATTACK_DETECTED    = 303;
    public static final int STORAGE_MIGRATION_FAILED             = 304;
    public static final int FINGERPRINT_CHANGED                  = 306;

    /**
     * Internal and input codes, matching the 5xx enum entries.
     */
    public static final int INTERNAL_ERROR                       = 501;
    public static final int VERSION_ROLLBACK                     = 503;
    public static final int ALREADY_REGISTERED                   = 504;
    public static final int INCORRECT_INPUT_DATA                 = 505;
    public static final int REMOTE_DATA_ERROR                    = 507;
    public static final int INTERNAL_SERVER_ERROR                = 508;

    /**
     * Codes for errors reported by the remote service, matching the 6xx enum entries.
     */
    public static final int DATA_VALIDATION_ERROR                = 601;
    public static final int DATA_PROCESSING_ERROR                = 602;
    public static final int DEVICE_NOT_ELIGIBLE                  = 603;
    public static final int CARD_NOT_ELIGIBLE                    = 604;
    public static final int CARD_DIGITIZATION_DECLINED           = 605;
    public static final int CARD_AUTHENTICATION_CODE_INCORRECT   = 606;
    public static final int CARD_AUTHENTICATION_RETRIES_EXCEEDED = 607;
    public static final int CARD_AUTHENTICATION_CODE_EXPIRED      = 608;
    public static final int CARD_AUTHENTICATION_SESSION_EXPIRED   = 609;
    public static final int AUTHORIZATION_FAILED                  = 610;
    public static final int INCORRECT_MOBILE_PIN                  = 611;
    public static final int INVALID_OPERATION                     = 612;
    public static final int CARD_ELIGIBILITY_RECEIPT_EXPIRED      = 613;
    public static final int VISA_DEVICE_KEYS_MISSING              = 614;
    public static final int CARD_VELOCITY_CHECK_REACHED           = 615;

    /**
     * Cardholder-verification codes, matching the 9xx enum entries.
     */
    public static final int DEVICE_DOES_NOT_SUPPORT_ISSUER_CD_CVM_SETTINGS = 901;
    public static final int DEVICE_UNLOCK_NOT_ENABLED                      = 902;
    public static final int FINGERPRINT_NOT_SET                            = 903;
    public static final int CARDHOLDER_AUTHENTICATION_NOT_REQUIRED         = 904;
    public static final int WRONG_CVM_TYPE                                 = 905;
    public static final int CARDHOLDER_AUTHENTICATION_FAILED               = 906;
    public static final int CARDHOLDER_AUTHENTICATION_CANCELLED            = 908;
    public static final int DEVICE_UNLOCK_KEY_INVALIDATED                  = 909;
    public static final int DEVICE_SCREEN_IS_SWITCHED_OFF                  = 910;
    public static final int WALLET_PIN_NOT_SET                             = 911;

    /**
     * Card-state codes, matching the 10xx enum entries.
     */
    public static final int CARD_NOT_PROVISIONED                = 1001;
    public static final int CARD_NOT_ACTIVATED                  = 1002;
    public static final int CARD_SUSPENDED                      = 1003;
    public static final int CARD_MARKED_FOR_DELETION            = 1004;
    public static final int CARD_NO_PAYMENT_TOKENS              = 1005;
    public static final int CARD_PROVISION_FAILED               = 1007;
    public static final int CARD_NOT_SUPPORT_CONTACTLESS_PAYMENTS = 1008;
    public static final int CARD_NOT_SUPPORT_REMOTE_PAYMENTS    = 1009;
    public static final int CARD_NOT_FOUND                      = 1010;
    public static final int CARD_DELETION_FAILED                = 1011;
    public static final int CARD_PIN_NOT_SET                    = 1012;
    public static final int CARD_ALREADY_DIGITIZED              = 1013;
    public static final int CARD_NOT_DIGITIZED                  = 1014;
    public static final int CARD_DIGITIZATION_AUTHENTICATION_NOT_COMPLETED  = 1015;
    public static final int CARD_DEACTIVATED                    = 1016;

    /**
     * Transaction codes, matching the 11xx enum entries. DEVICE_IS_LOCKED_WITH_LOCK_SCREEN sits in
     * this range even though its name lacks the TRANSACTION prefix.
     */
    public static final int TRANSACTION_ABORTED                = 1101;
    public static final int TRANSACTION_WALLET_CANCEL_REQUEST  = 1102;
    public static final int TRANSACTION_CARD_ERROR             = 1103;
    public static final int TRANSACTION_TERMINAL_ERROR         = 1104;
    public static final int TRANSACTION_FAILED                 = 1105;
    public static final int TRANSACTION_AUTHENTICATE_OFFLINE   = 1106;
    public static final int TRANSACTION_DECLINED_BY_TERMINAL   = 1107;
    public static final int TRANSACTION_DECLINED_BY_CARD       = 1108;
    public static final int DEVICE_IS_LOCKED_WITH_LOCK_SCREEN = 1109;
    public static final int TRANSACTION_DECLINED_LIMIT_EXCEEDED = 1110;
    public static final int TRANSACTION_MAGSTRIPE_TERMINAL_V2_ERROR = 1111;
    public static final int TRANSACTION_CARD_NOT_SELECTED = 1112;
    public static final int TRANSACTION_CONTEXT_NOT_MATCHING = 1113;
    public static final int TRANSACTION_CONDITIONS_NOT_ALLOWED = 1114;
    public static final int TRANSACTION_UNSUPPORTED_TRANSIT = 1115;
    public static final int TRANSACTION_INSUFFICIENT_POI_AUTHENTICATION = 1116;
    public static final int TRANSACTION_MANAGER_BUSY = 1117;
    public static final int TRANSACTION_COMMAND_INCOMPATIBLE = 1119;

    /**
     * Codes for the 20xx entries, whose descriptions are all empty.
     */
    public static final int ROOTED_DEVICE            = 2001;
    public static final int ROOTED_DEVICE_BBOX       = 2002;
    public static final int ROOTED_DEVICE_BIN        = 2003;
    public static final int ROOTED_DEVICE_CLOAK_APPS = 2004;
    public static final int ROOTED_DEVICE_DANG_APPS  = 2005;
    public static final int ROOTED_DEVICE_MGM_APPS   = 2006;
    public static final int ROOTED_DEVICE_SU         = 2007;
    public static final int ROOTED_DEVICE_DANG_PROPS = 2008;
    public static final int ROOTED_DEVICE_TEST_KEYS  = 2009;
    public static final int ROOTED_DEVICE_ALCATEL    = 2010;
    public static final int ROOTED_DEVICE_MEMORY     = 2011;
    public static final int ROOTED_DEVICE_PROC       = 2012;
    public static final int ROOTED_DEVICE_STRINGS    = 2013;
    public static final int ROOTED_DEVICE_FILES      = 2014;
    public static final int ROOTED_CONNECTION        = 2015;
    public static final int ROOTED_STACKTRACE        = 2016;
    public static final int ROOTED_DEBUGGABLE        = 2017;
    public static final int ROOTED_BOOTLOADER        = 2018;

    /**
     * Returns the enum constant name rather than the description, for example getName(2002) gives
     * "ROOTED_DEVICE_BBOX".
     */
    public static String getName(int code) {
        ErrorDetail error = ErrorDetail.fromCode(code);
        // An unknown code yields "" instead of null, so callers can concatenate the result without
        // a null check.
        return error != null ? error.name() : "";
    }

    /**
     * Returns the description text for a code. Unlike getName, the result is "" both for unknown
     * codes and for the 20xx entries.
     */
    public static String getDescription(int code) {
        ErrorDetail error = ErrorDetail.fromCode(code);
        // For example, 202 gives "Network connection timeout error.", while 108 gives "".
        return error != null ? error.getDescription() : "";
    }

    /**
     * Despite the name, this returns a new mutable List rather than an array. Callers can change
     * it without affecting the enum.
     */
    public static List<Integer> getAsArray() {
        List<Integer> codes = new ArrayList<>();
        // Declaration order is kept, so the first element is -1 from NO_ERROR, followed by 101,
        // 102 and so on.
        for (ErrorDetail errorCode : ErrorDetail.values()) {
            codes.add(errorCode.getCode());
        }
        return codes;
    }

    /**
     * Only the sign is checked, so a code need not be a known enum entry: 108 returns true, while
     * 0 and -1 return false.
     */
    public static boolean isErrorCode(int statusCode) {
        return statusCode > 0;
    }
}
