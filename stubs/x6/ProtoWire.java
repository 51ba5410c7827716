/*
 * Reader and Writer share only the encoding: Reader walks a byte array tag by tag and keeps the
 * last tag's wire type so that typed reads can check it, while Writer appends fields in the order
 * they are called.
 */
package x6;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The protobuf wire format for the few field kinds of Tink's key protos (varints and
 * length-delimited strings, bytes and messages), for the x6 stand-ins.
 */
final class ProtoWire {
    private ProtoWire() {
    }

    /** Reads fields one at a time: next() gives a field number (0 at the end). */
    static final class Reader {
        private final byte[] data;
        private int pos;
        private int wireType;

        Reader(byte[] data) {
            this.data = data;
        }

        int next() throws InvalidProtocolBufferException {
            if (pos >= data.length) {
                return 0;
            }
            long tag = varint();
            wireType = (int) (tag & 7);
            int field = (int) (tag >>> 3);
            if (field == 0) {
                throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
            }
            return field;
        }

        long varint() throws InvalidProtocolBufferException {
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

        byte[] bytes() throws InvalidProtocolBufferException {
            if (wireType != 2) {
                throw new InvalidProtocolBufferException("Protocol message had the wrong wire type.");
            }
            long length = varint();
            if (length < 0 || length > data.length - pos) {
                throw truncated();
            }
            byte[] out = new byte[(int) length];
            System.arraycopy(data, pos, out, 0, out.length);
            pos += out.length;
            return out;
        }

        String string() throws InvalidProtocolBufferException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        int int32() throws InvalidProtocolBufferException {
            if (wireType != 0) {
                throw new InvalidProtocolBufferException("Protocol message had the wrong wire type.");
            }
            return (int) varint();
        }

        /**
         * Start-group (3) and end-group (4) throw here, while protobuf's CodedInputStream skips a
         * whole group on 3 and ends the field loop on 4; types 6 and 7 fail in both.
         */
        void skip() throws InvalidProtocolBufferException {
            switch (wireType) {
                case 0:
                    varint();
                    break;
                case 1:
                    advance(8);
                    break;
                case 2:
                    bytes();
                    break;
                case 5:
                    advance(4);
                    break;
                default:
                    throw new InvalidProtocolBufferException("Protocol message had an unsupported wire type " + wireType + ".");
            }
        }

        private void advance(int count) throws InvalidProtocolBufferException {
            if (count > data.length - pos) {
                throw truncated();
            }
            pos += count;
        }

        private static InvalidProtocolBufferException truncated() {
            return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly.");
        }
    }

    /** Writes fields in order; default values (0, empty) are left out, as proto3 does. */
    static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private void varint(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }

        Writer int32(int field, int value) {
            if (value != 0) {
                varint((long) field << 3);
                varint(value);
            }
            return this;
        }

        Writer bytes(int field, byte[] value) {
            if (value != null && value.length > 0) {
                varint(((long) field << 3) | 2);
                varint(value.length);
                out.write(value, 0, value.length);
            }
            return this;
        }

        Writer string(int field, String value) {
            return bytes(field, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }
}
