package com.google.protobuf;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for protobuf's CodedInputStream over a byte array, under the short name and member
 * names the code uses: D() reads a tag (0 at the end), I(tag) skips that field, l() reads bytes.
 */
public final class e_2 {
    private final byte[] data;
    private int pos;

    private e_2(byte[] data) {
        this.data = data;
    }

    public static e_2 newInstance(byte[] data) {
        return new e_2(data);
    }

    /** readTag */
    public int D() throws InvalidProtocolBufferException {
        if (pos >= data.length) {
            return 0;
        }
        int tag = (int) readRawVarint64();
        if ((tag >>> 3) == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    /** skipField: false for an end-group tag. */
    public boolean I(int tag) throws InvalidProtocolBufferException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                advance(8);
                return true;
            case 2:
                advance(readLength());
                return true;
            case 3:
                // A group that ends on another end-group tag or at the end of input is accepted,
                // and nesting depth is unbounded, whereas protobuf's CodedInputStream throws
                // InvalidProtocolBufferException in both cases and enforces a recursion limit.
                int end = ((tag >>> 3) << 3) | 4;
                for (int inner; (inner = D()) != 0; ) {
                    if (inner == end || !I(inner)) {
                        return true;
                    }
                }
                return true;
            case 4:
                return false;
            case 5:
                advance(4);
                return true;
            default:
                throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }

    /** readBytes */
    public d_2 l() throws InvalidProtocolBufferException {
        return d_2.copyFrom(readRawBytes(readLength()));
    }

    public String readString() throws InvalidProtocolBufferException {
        return new String(readRawBytes(readLength()), StandardCharsets.UTF_8);
    }

    public int readInt32() throws InvalidProtocolBufferException {
        return (int) readRawVarint64();
    }

    private int readLength() throws InvalidProtocolBufferException {
        long length = readRawVarint64();
        if (length < 0 || length > data.length - pos) {
            throw truncated();
        }
        return (int) length;
    }

    private byte[] readRawBytes(int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, pos, out, 0, length);
        pos += length;
        return out;
    }

    private void advance(int count) throws InvalidProtocolBufferException {
        if (count > data.length - pos) {
            throw truncated();
        }
        pos += count;
    }

    private long readRawVarint64() throws InvalidProtocolBufferException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= data.length) {
                throw truncated();
            }
            byte b = data[pos++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    private static InvalidProtocolBufferException truncated() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
