package com.sybetra.mpp;

/**
 * Class containing all error codes that MPP can return.
 */
public class MppErrorCode
{
    /** Operation cancelled by user. */
    public static final int OPERATION_CANCELLED_BY_USER = 1;

    /** Stable hardware id error. */
    public static final int STABLE_HARDWARE_ID_ERROR = 2;

    /** Library is not initialized. */
    public static final int NOT_INITIALIZED = 101;

    /** Operation is not supported for current OS version. */
    public static final int OS_VERSION_NOT_SUPPORTED = 102;

    /** Debugger is attached. Debugger usage is not allowed. */
    public static final int DEBUGGER_ATTACHED = 106;

    /** The device has no connection. */
    public static final int NO_NETWORK_CONNECTION = 109;

    /** Generic network problem occurred. */
    public static final int GENERIC_NETWORK_PROBLEM = 201;

    /** Network timeout occurred. */
    public static final int NETWORK_TIMEOUT = 202;

    /** Unknown host occurred. */
    public static final int UNKNOWN_HOST = 204;

    /** SSL handshake failed. */
    public static final int SSL_HANDSHAKE_FAILED = 207;

    /** Incorrect server response occurred. */
    public static final int INCORRECT_SERVER_RESPONSE_CODE = 208;

    /** Internal library error occurred. */
    public static final int INTERNAL_ERROR = 501;

    /** Application has tried to roll back to the lower library version. */
    public static final int VERSION_ROLLBACK = 503;

    /** Some input data is incorrect. */
    public static final int INCORRECT_INPUT_DATA = 505;

    /** The remote data is prepared incorrectly. */
    public static final int REMOTE_DATA_ERROR = 507;

    /** Server internal error. */
    public static final int INTERNAL_SERVER_ERROR = 508;

    /** Data validation error received from SybeTra Token Management backend. */
    public static final int DATA_VALIDATION_ERROR = 601;

    /** Request header API key processing error received from SybeTra Token Management. */
    public static final int HEADER_API_KEY_ID_ERROR = 603;

    /** Request header trace processing error received from SybeTra Token Management. */
    public static final int HEADER_TRACE_ID_ERROR = 604;

    /** Request header secret processing error received from SybeTra Token Management. */
    public static final int HEADER_SECRET_ERROR = 605;

    /** Gateway timeout error received from SybeTra Token Management backend. */
    public static final int REMOTE_GATEWAY_TIMEOUT_ERROR = 606;

    /** Mastercard is temporary unavailable. */
    public static final int MASTERCARD_TEMPORARY_UNAVAILABLE = 607;

    /** Wrong protocol implementation between MPP and Mastercard or Issuer has been onboarded with invalid certificates. */
    public static final int MASTERCARD_SETUP_ERROR = 608;

    /** Google Pay error. */
    public static final int GOOGLE_PAY_ERROR = 701;

    /** Google Pay token for card not found. */
    public static final int GOOGLE_PAY_TOKEN_NOT_FOUND = 702;

    /** Google Pay token for card already exists in the Wallet. */
    public static final int GOOGLE_PAY_TOKEN_ALREADY_EXISTS = 703;

    /**
     * Test whether the specified code indicates a valid error.
     *
     * @param errorCode the error code to be tested.
     *
     * @return true if this is a valid error code.
     */
    public static boolean isErrorCode(final int errorCode)
    {
        // Any positive number counts, including codes with no constant and no Error entry. 0 and
        // NO_ERROR's -1 are not errors.
        return (errorCode > 0);
    }

    /**
     * Get the {@link Error} with the code value.
     *
     * @param errorCode the error code.
     *
     * @return String - the error name or default string value if there is no such error.
     */
    public static String getName(final int errorCode)
    {
        // An unknown code gives an empty string, not null or an exception.
        final Error error = Error.fromCode(errorCode);

        return (error != null) ? error.name() : "";
    }

    /**
     * Get the {@link Error} description with the code value.
     *
     * @param errorCode the error code.
     *
     * @return String - the error description or default string value if there is not such error.
     */
    public static String getDescription(final int errorCode)
    {
        // An unknown code gives an empty string, not null or an exception.
        final Error error = Error.fromCode(errorCode);

        return (error != null) ? error.getDescription() : "";
    }

    /** Enum representing all the MPP specific error codes. */
    public enum Error
    {
        /**
         * Uses -1 so that isErrorCode reports it as no error.
         */
        NO_ERROR(-1, "No error."),
        OPERATION_CANCELLED_BY_USER(1, "Operation cancelled by user."),
        STABLE_HARDWARE_ID_ERROR(2, "Failed to retrieve Google Pay Stable Hardware Id."),
        NOT_INITIALIZED(101, "Library is not initialized."),
        OS_VERSION_NOT_SUPPORTED(102, "Android versions below 4.4 (KitKat) is not supported."),
        /**
         * NOT_REGISTERED (103) and REMOTE_VALIDATION_ERROR (509) have no int constant in the outer
         * class. NO_NETWORK_CONNECTION (109) and INCORRECT_SERVER_RESPONSE_CODE (208) have no
         * entry here, so getName and getDescription return "" for them.
         */
        NOT_REGISTERED(103, "App instance not registered. Invoke register first."),
        DEBUGGER_ATTACHED(106, "Debugger is attached. Debugger usage is not allowed."),
        GENERIC_NETWORK_PROBLEM(201, "Generic network problem occurred."),
        NETWORK_TIMEOUT(202, "Network connection timeout error."),
        UNKNOWN_HOST(204, "Host not found, please check internet connection and host URL."),
        SSL_HANDSHAKE_FAILED(207, "SSL handshake have failed, certificate is wrong or expired."),
        INTERNAL_ERROR(501, "Internal library error."),
        VERSION_ROLLBACK(503, "Library version rollback. Usage of later library versions is not allowed."),
        INCORRECT_INPUT_DATA(505, "Some input data is incorrect."),
        REMOTE_DATA_ERROR(507, "Library failed to process remote data."),
        INTERNAL_SERVER_ERROR(508, "Issue on the server side."),
        REMOTE_VALIDATION_ERROR(509, "Data validation error received from backend."),
        DATA_VALIDATION_ERROR(601, "Data validation error received from SybeTra Token Management."),
        HEADER_API_KEY_ID_ERROR(603, "Request header API key processing error received from SybeTra Token Management."),
        HEADER_TRACE_ID_ERROR(604, "Request header trace key processing error received from SybeTra Token Management."),
        HEADER_SECRET_ERROR(605, "Request header secret processing error received from SybeTra Token Management."),
        REMOTE_GATEWAY_TIMEOUT_ERROR(606, "Gateway timeout error received from SybeTra Token Management."),
        MASTERCARD_TEMPORARY_UNAVAILABLE(607, "Mastercard is temporary unavailable."),
        MASTERCARD_SETUP_ERROR(608, "Wrong protocol implementation between MPP and Mastercard or Issuer has been onboarded with invalid certificates."),
        GOOGLE_PAY_ERROR(701, "Google Pay error."),
        GOOGLE_PAY_TOKEN_NOT_FOUND(702, "Google Pay token for card not found."),
        GOOGLE_PAY_TOKEN_ALREADY_EXISTS(703, "Google Pay token for card already exists in the Wallet.");

        /**
         * Public and final, so they can be read directly as well as through the getters.
         */
        public final int code;
        public final String description;

        Error(final int code, final String description)
        {
            this.code = code;
            this.description = description;
        }

        /**
         * Get the error code.
         *
         * @return the error code.
         */
        public int getCode()
        {
            return code;
        }

        /**
         * Get the error description.
         *
         * @return the error description.
         */
        public String getDescription()
        {
            return description;
        }

        /**
         * Get the {@link Error} associated with code.
         *
         * @param code that we want to fetch information about.
         *
         * @return Error instance or null if this error code is not recognized.
         */
        public static Error fromCode(final int code)
        {
            // Linear scan in declaration order where the first match wins, so codes must stay
            // unique. values() returns a new array on each call.
            for (final Error error : Error.values())
            {
                if (error.getCode() == code)
                {
                    return error;
                }
            }
            // getName and getDescription turn this null into "".
            return null;
        }
    }
}
