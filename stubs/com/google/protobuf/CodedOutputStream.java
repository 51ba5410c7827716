/*
 * Only bytes fields can be written or sized here, while protobuf's CodedOutputStream writes and
 * sizes every field type.
 */
package com.google.protobuf;

import java.io.IOException;

/**
 * Stand-in for protobuf's CodedOutputStream into a byte array, under the member names the code
 * uses: c0(field, bytes) writes a bytes field, g(field, bytes) is its encoded size.
 */
public final class CodedOutputStream {
    private final byte[] buffer;
    private int pos;

    private CodedOutputStream(byte[] buffer) {
        this.buffer = buffer;
    }

    public static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(buffer);
    }

    /** Writing past the end of the array. */
    public static class OutOfSpaceException extends IOException {
        public OutOfSpaceException() {
            super("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
    }

    /** computeBytesSize */
    public static int g(int fieldNumber, d_2 value) {
        return varintSize(fieldNumber << 3) + varintSize(value.size()) + value.size();
    }

    private static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    /** writeBytes */
    public void c0(int fieldNumber, d_2 value) throws OutOfSpaceException {
        writeVarint((fieldNumber << 3) | 2);
        writeVarint(value.size());
        byte[] bytes = value.toByteArray();
        if (bytes.length > buffer.length - pos) {
            throw new OutOfSpaceException();
        }
        System.arraycopy(bytes, 0, buffer, pos, bytes.length);
        pos += bytes.length;
    }

    private void writeVarint(int value) throws OutOfSpaceException {
        do {
            if (pos >= buffer.length) {
                throw new OutOfSpaceException();
            }
            int bits = value & 0x7F;
            value >>>= 7;
            buffer[pos++] = (byte) (value != 0 ? bits | 0x80 : bits);
        } while (value != 0);
    }

    public int spaceLeft() {
        return buffer.length - pos;
    }
}
