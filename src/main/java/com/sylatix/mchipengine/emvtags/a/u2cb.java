package com.sylatix.mchipengine.emvtags.a;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;

/**
 * A TLV value does not fit its tag.
 */
public class u2cb extends EmvTagException {

    public u2cb(String message) {
        super(message);
    }
}
