package com.sybetra.mtp;

/**
 * Response payload whose behaviour all comes from BinaryPayload.
 */
class BinaryResponse extends BinaryPayload {

    /**
     * Constructor for binary response data block.
     */
    public BinaryResponse(byte[] binaryData) {
        super(binaryData);
    }
}
