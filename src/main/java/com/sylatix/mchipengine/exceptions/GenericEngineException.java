/*
 * Engine exception taking an error code and, optionally, a message that replaces the code's text
 * as the exception message.
 */
package com.sylatix.mchipengine.exceptions;

public final class GenericEngineException extends MChipEngineException {
    public GenericEngineException(ErrorCode errorCode) {
        super(errorCode);
    }

    public GenericEngineException(ErrorCode errorCode, String message) {
        super(errorCode, message);
    }
}
