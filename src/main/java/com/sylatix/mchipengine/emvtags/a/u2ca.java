package com.sylatix.mchipengine.emvtags.a;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;

/**
 * A TLV length is out of range.
 */
public class u2ca extends EmvTagException {

    public u2ca(String message) {
        super(message);
    }
}
