package com.sybetra.mtp;

/**
 * Binary payload holding a {@code byte[]}.
 *
 * @hide
 */
class ByteArrayValue extends BinaryPayload
{
    /**
     * Adds no behaviour; holding the array is left to BinaryPayload.
     */
    public ByteArrayValue(byte[] value)
    {
        super(value);
    }
}
