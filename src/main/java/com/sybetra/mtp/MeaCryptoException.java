package com.sybetra.mtp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Thrown by the crypto layer, with the reasons it failed; a rooted device is one of them.
 */
public class MeaCryptoException extends Exception {

    public enum ReasonCode {
        R_LDE_DECRYPT, R_LDE_CRYPTO, R_MAC_MISMATCH, R_NOT_MIGRATED, R_FINGERPRINT_CHANGED,
        R_CALC_FINGERPRINT,
        R_ROOT, R_ROOT_BBOX, R_ROOT_BIN, R_ROOT_CLOAK_APPS, R_ROOT_DANG_APPS, R_ROOT_MGM_APPS,
        R_ROOT_SU, R_ROOT_DANG_PROPS, R_ROOT_TEST_KEYS, R_ROOT_ALCATEL, R_ROOT_MEMORY, R_ROOT_PROC,
        R_ROOT_STRINGS, R_ROOT_FILES, R_ROOT_CONNECTION, R_ROOT_STACKTRACE, R_ROOT_DEBUGGABLE,
        R_ROOT_BOOTLOADER
    }

    private final List<ReasonCode> errorCodes;

    public MeaCryptoException(String message, ReasonCode... reasons) {
        super(message);
        this.errorCodes = Collections.unmodifiableList(Arrays.asList(reasons));
    }

    public List<ReasonCode> getErrorCodes() {
        return errorCodes;
    }

    public boolean isRootedDeviceDetected() {
        return getRootedReasonErrorCode() != null;
    }

    /**
     * The first reason that tells of a rooted device, or null.
     */
    public ReasonCode getRootedReasonErrorCode() {
        for (ReasonCode reason : errorCodes) {
            if (reason.name().startsWith("R_ROOT")) {
                return reason;
            }
        }
        return null;
    }
}
