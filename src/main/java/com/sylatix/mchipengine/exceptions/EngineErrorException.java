/*
 * Error-code-only engine exception, thrown for example when SELECT finds no match.
 */
package com.sylatix.mchipengine.exceptions;

public final class EngineErrorException extends MChipEngineException {
    public EngineErrorException(ErrorCode errorCode) {
        super(errorCode);
    }
}
