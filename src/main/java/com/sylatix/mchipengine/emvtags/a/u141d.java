package com.sylatix.mchipengine.emvtags.a;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;

/**
 * Null or missing input to an EMV data object.
 */
public class u141d extends EmvTagException {

    public u141d(String message) {
        super(message);
    }
}
