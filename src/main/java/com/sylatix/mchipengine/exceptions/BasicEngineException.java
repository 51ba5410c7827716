/*
 * Engine exception carrying only an error code, with no validation override.
 */
package com.sylatix.mchipengine.exceptions;

public final class BasicEngineException extends MChipEngineException {
    public BasicEngineException(ErrorCode errorCode) {
        super(errorCode);
    }
}
