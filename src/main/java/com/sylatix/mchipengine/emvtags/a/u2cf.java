package com.sylatix.mchipengine.emvtags.a;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;

/**
 * A data object that the transaction's assessment reads is not in the terminal's data.
 */
public class u2cf extends EmvTagException {

    public u2cf(String message) {
        super(message);
    }
}
