/*
 * Reports bad profile data by error code; validateProfile converts it into the wallet-facing
 * InvalidProfileException with the same message, which defaults to the error code text.
 */
package com.sylatix.mchipengine.exceptions;

import com.sylatix.mchipengine.walletinterface.walletexceptions.InvalidProfileException;

public final class InvalidProfileDataException extends MChipEngineException {
    public InvalidProfileDataException(ErrorCode errorCode) {
        super(errorCode);
    }

    public InvalidProfileDataException(ErrorCode errorCode, String message) {
        super(errorCode, message);
    }

    @Override
    public final void validateProfile() throws InvalidProfileException {
        throw new InvalidProfileException(getMessage());
    }
}
