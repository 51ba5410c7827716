/*
 * Turns any Exception into a MeaError after logging it, attaching a card id and a remote response
 * id that the shorter overloads fill with empty strings. mapException chooses the mapping by
 * runtime type: crypto exceptions go to mapCryptoException, and the listed checked SDK exceptions
 * are wrapped as they are. IllegalArgument and IllegalState get fixed codes, CmsDException goes to
 * CmsErrorMapper, and anything else becomes INTERNAL_ERROR. Every crypto branch except the generic
 * CRYPTO_ERROR one also wipes legacy data and resets card services before returning, so mapping an
 * exception can have side effects.
 */
package com.sybetra.mtp;

class ErrorMapper {

    private final static String TAG = "d3";

    public ErrorMapper() {
    }

    /**
     * Overload for errors not tied to a card; both ids are empty strings.
     */
    public static MeaError toMeaError(final Exception ex) {
        return mapException(ex, "", "");
    }

    private static MeaError mapException(
        final Exception exception,
        final String cardId,
        final String remoteResponseId
    ) {
        // Logging happens before any mapping, so every overload and notifyFailure logs the
        // exception whichever branch is taken.
        MtpLogger.log(TAG, exception);

        // Checked first because a MeaCryptoException needs codes specific to its reason and may
        // trigger a wipe of stored state.
        if (exception instanceof MeaCryptoException) {
            return mapCryptoException((MeaCryptoException) exception, cardId, remoteResponseId);
        } else if (exception instanceof InvalidInputException
            || exception instanceof MeaCardException
            || exception instanceof NotInitializedException
            || exception instanceof NotRegisteredException
            || exception instanceof CardException
            || exception instanceof CheckedTransactionException
            || exception instanceof ProcessingException
            || exception instanceof InternalCheckedException) {
            // The cast is to MeaCheckedException, so each type in the list above must extend it; a
            // type added to the list that does not would throw ClassCastException at runtime.
            return new ErrorInfo((MeaCheckedException) exception)
                .withCardId(cardId)
                .withRemoteResponseId(remoteResponseId);
        } else if (exception instanceof IllegalArgumentException) {
            // Keeps the original message text alongside the INCORRECT_INPUT_DATA code.
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, exception.getMessage())
                .withCardId(cardId)
                .withRemoteResponseId(remoteResponseId);
        } else if (exception instanceof IllegalStateException) {
            return new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, exception.getMessage())
                .withCardId(cardId)
                .withRemoteResponseId(remoteResponseId);
        } else if (exception instanceof CmsDException) {
            final CmsDException cmsDException = (CmsDException) exception;
            // Argument order here is error code, message, remote response id, then card id, which
            // reverses this class's own order of the two ids.
            return CmsErrorMapper.mapError(cmsDException.getErrorCode(), cmsDException.getMessage(), remoteResponseId, cardId);
        } else {
            // Catch-all for every other type, for example a NullPointerException, reported as
            // INTERNAL_ERROR with its message.
            return new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, exception.getMessage())
                    .withCardId(cardId)
                    .withRemoteResponseId(remoteResponseId);
        }
    }

    /**
     * Overload for errors tied to a card that have no remote response id; that id becomes an empty
     * string.
     */
    public static MeaError toMeaError(final Exception ex, final String cardId) {
        return mapException(ex, cardId, "");
    }

    public static MeaError toMeaError(final Exception ex, final String cardId, final String remoteResponseId) {
        return mapException(ex, cardId, remoteResponseId);
    }

    /**
     * The error is mapped before the listener is checked, so logging and any crypto wipe still
     * happen when listener is null.
     */
    public static void notifyFailure(final Exception ex, final MeaCoreListener listener) {
        final MeaError mapped = mapException(ex, "", "");
        if (listener != null) {
            listener.onFailure(mapped);
        }
    }

    /**
     * Chooses the code in a fixed priority: rooted-device detection, then decrypt or MAC failures,
     * then migration, then fingerprint, else a generic CRYPTO_ERROR. An exception carrying several
     * reason codes takes the first branch that matches. For example, one with both R_NOT_MIGRATED
     * and R_MAC_MISMATCH becomes STORAGE_CORRUPTED_ATTACK_DETECTED.
     */
    private static ErrorInfo mapCryptoException(
        final MeaCryptoException exception,
        final String cardId,
        final String remoteResponseId
    ) {
        if (exception.isRootedDeviceDetected()) {

            // Error code per rooted-device detection reason
            final int errorCode;

            // Maps each listed rooted reason one-to-one to its MeaErrorCode; any reason not listed
            // falls to the generic ROOTED_DEVICE code.
            switch (exception.getRootedReasonErrorCode()) {
                case R_ROOT_BBOX:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_BBOX;
                    break;
                case R_ROOT_BIN:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_BIN;
                    break;
                case R_ROOT_CLOAK_APPS:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_CLOAK_APPS;
                    break;
                case R_ROOT_DANG_APPS:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_DANG_APPS;
                    break;
                case R_ROOT_MGM_APPS:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_MGM_APPS;
                    break;
                case R_ROOT_SU:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_SU;
                    break;
                case R_ROOT_DANG_PROPS:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_DANG_PROPS;
                    break;
                case R_ROOT_TEST_KEYS:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_TEST_KEYS;
                    break;
                case R_ROOT_ALCATEL:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_ALCATEL;
                    break;
                case R_ROOT_MEMORY:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_MEMORY;
                    break;
                case R_ROOT_PROC:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_PROC;
                    break;
                case R_ROOT_STRINGS:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_STRINGS;
                    break;
                case R_ROOT_FILES:
                    errorCode = MeaErrorCode.ROOTED_DEVICE_FILES;
                    break;
                case R_ROOT_CONNECTION:
                    errorCode = MeaErrorCode.ROOTED_CONNECTION;
                    break;
                case R_ROOT_STACKTRACE:
                    errorCode = MeaErrorCode.ROOTED_STACKTRACE;
                    break;
                case R_ROOT_DEBUGGABLE:
                    errorCode = MeaErrorCode.ROOTED_DEBUGGABLE;
                    break;
                case R_ROOT_BOOTLOADER:
                    errorCode = MeaErrorCode.ROOTED_BOOTLOADER;
                    break;
                default:
                    errorCode = MeaErrorCode.ROOTED_DEVICE;
                    break;
            }

            // The wipe runs after the code is chosen and before the error is built, so the caller
            // gets the error only once local data is already cleared.
            clearCryptoState();

            return new ErrorInfo(errorCode)
                .withCardId(cardId)
                .withRemoteResponseId(remoteResponseId);
        } else if (exception.getErrorCodes().contains(MeaCryptoException.ReasonCode.R_LDE_DECRYPT)
            || exception.getErrorCodes().contains(MeaCryptoException.ReasonCode.R_LDE_CRYPTO)
            || exception.getErrorCodes().contains(MeaCryptoException.ReasonCode.R_MAC_MISMATCH)) {

            // Decrypt, crypto or MAC failures on local data are reported as
            // STORAGE_CORRUPTED_ATTACK_DETECTED after the same wipe.
            clearCryptoState();

            return new ErrorInfo(MeaErrorCode.STORAGE_CORRUPTED_ATTACK_DETECTED)
                .withCardId(cardId)
                .withRemoteResponseId(remoteResponseId);
        } else if (exception.getErrorCodes().contains(MeaCryptoException.ReasonCode.R_NOT_MIGRATED)) {

            clearCryptoState();

            return new ErrorInfo(MeaErrorCode.STORAGE_MIGRATION_FAILED)
                .withCardId(cardId)
                .withRemoteResponseId(remoteResponseId);
        } else if (exception.getErrorCodes().contains(MeaCryptoException.ReasonCode.R_FINGERPRINT_CHANGED)
            || exception.getErrorCodes().contains(MeaCryptoException.ReasonCode.R_CALC_FINGERPRINT)) {

            // A changed fingerprint and a failure to compute one are both reported as
            // FINGERPRINT_CHANGED after the wipe.
            clearCryptoState();

            return new ErrorInfo(MeaErrorCode.FINGERPRINT_CHANGED)
                .withCardId(cardId)
                .withRemoteResponseId(remoteResponseId);
        } else {
            // The only crypto branch that keeps stored data, and the only one that passes the
            // exception message on.
            return new ErrorInfo(MeaErrorCode.CRYPTO_ERROR, exception.getMessage())
                .withCardId(cardId)
                .withRemoteResponseId(remoteResponseId);
        }
    }

    /**
     * Shared by four branches above; legacy data is cleared first, then card services are reset.
     */
    private static void clearCryptoState() {
        LegacyDataMigration.clearAllLegacyData();
        LegacyDataMigration.resetCardServices();
    }
}
