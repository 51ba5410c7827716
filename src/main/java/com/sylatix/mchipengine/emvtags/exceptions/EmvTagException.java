package com.sylatix.mchipengine.emvtags.exceptions;

/**
 * An EMV tag or its value is not what the tag allows.
 */
public class EmvTagException extends Exception {

    public EmvTagException(String message) {
        super(message);
    }
}
