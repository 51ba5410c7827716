package com.sylatix.mchipengine.emvtags.a;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;

/**
 * A TLV tag is not well formed.
 */
public class if__2 extends EmvTagException {

    public if__2(String message) {
        super(message);
    }
}
