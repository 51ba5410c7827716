package com.sybetra.mpp;

/**
 * Enum representing Google Pay token states.
 */
public enum GooglePayTokenState
{

    /**
     * Token state was not found.
     */
    TOKEN_STATE_NOT_FOUND,

    /**
     * Token state was not tokenized.
     */
    TOKEN_STATE_UNTOKENIZED,

    /**
     * Token state is pending.
     */
    TOKEN_STATE_PENDING,

    /**
     * Token state needs identity verification.
     */
    TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION,

    /**
     * Token state is in suspended.
     */
    TOKEN_STATE_SUSPENDED,

    /**
     * Token state is active.
     */
    TOKEN_STATE_ACTIVE,

    /**
     * Token state is FeliCa pending provisioning.
     */
    TOKEN_STATE_FELICA_PENDING_PROVISIONING;

    /**
     * Get Google Pay token state from Google Pay SDK token state code.
     *
     * @param tokenStateCode Integer code of a Google Pay token state.
     *
     * @return Google Pay token state or {@link #TOKEN_STATE_NOT_FOUND} if token state is unknown
     */
    public static GooglePayTokenState fromCode(int tokenStateCode)
    {
        // Codes 1 to 6 are mapped case by case, so reordering the constants does not change the
        // mapping. Any other code, including 0 and negatives, gives TOKEN_STATE_NOT_FOUND rather
        // than an exception.
        switch (tokenStateCode)
        {
            case 1:
                return TOKEN_STATE_UNTOKENIZED;

            case 2:
                return TOKEN_STATE_PENDING;

            case 3:
                return TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION;

            case 4:
                return TOKEN_STATE_SUSPENDED;

            case 5:
                return TOKEN_STATE_ACTIVE;

            case 6:
                return TOKEN_STATE_FELICA_PENDING_PROVISIONING;

            default:
                return TOKEN_STATE_NOT_FOUND;
        }
    }
}
