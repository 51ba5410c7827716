/*
 * Initialisation failure carrying an error code; validateProfile reports it as an
 * InvalidProfileException with a fixed message instead of the code's text.
 */
package com.sylatix.mchipengine.exceptions;

import com.sylatix.mchipengine.walletinterface.walletexceptions.InvalidProfileException;

public final class ProfileInitException extends MChipEngineException {
    public ProfileInitException(ErrorCode errorCode) {
        super(errorCode);
    }


    @Override
    public final void validateProfile() throws InvalidProfileException {
        throw new InvalidProfileException("Error during initialization of Mchip Engine");
    }
}
