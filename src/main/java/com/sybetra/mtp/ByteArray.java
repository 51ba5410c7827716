/*
 * Wraps a byte array that the object owns. of(byte[]) and copyOf clone their input, while
 * of(String), of(short), fromByte and allocate hold an array they made themselves. getBytes hands
 * out the internal array, so writes through it change this object, and clear zeros that same array
 * in place.
 */
package com.sybetra.mtp;

import android.util.Base64;

import java.util.Arrays;

/**
 * A mutable array of bytes, made from bytes, hex text or numbers, that can be cleared when no longer
 * needed.
 */
public class ByteArray {

    /**
     * This is the backing array; getBytes returns it directly, not a copy.
     */
    private byte[] bytes;

    private ByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteArray of(byte[] bytes) {
        // A null array becomes an empty one, and any other array is cloned, so later changes to
        // the caller's array do not reach this object.
        return new ByteArray(bytes == null ? new byte[0] : bytes.clone());
    }

    public static ByteArray of(ByteArray other) {
        return copyOf(other);
    }

    /** Hex text, two digits a byte. */
    public static ByteArray of(String hex) {
        return new ByteArray(RandomBytes.toBytes(hex));
    }

    /** Two bytes, big-endian. */
    public static ByteArray of(short value) {
        // Shifting by 8 takes the high byte and the cast keeps the low byte: for example 0x1234
        // gives {0x12, 0x34}, and -1 gives {0xFF, 0xFF}.
        return new ByteArray(new byte[]{(byte) (value >> 8), (byte) value});
    }

    public static ByteArray of(byte value) {
        return fromByte(value);
    }

    public static ByteArray fromByte(byte value) {
        return new ByteArray(new byte[]{value});
    }

    /** The bytes that hex text stood for: a ByteArray read from JSON holds them decoded already (ByteArrayJsonSerializer). */
    public static ByteArray fromHexString(ByteArray hexText) {
        // The bytes are copied as they stand, with no hex decoding at this step.
        return of(hexText.getBytes());
    }

    public static ByteArray fromHexString(String hex) {
        return of(hex);
    }

    public static ByteArray ofLength(int length) {
        return allocate(length);
    }

    /** Zeros. */
    public static ByteArray allocate(int length) {
        return new ByteArray(new byte[length]);
    }

    public static ByteArray copyOf(ByteArray other) {
        // A null argument gives an empty ByteArray rather than an exception.
        return of(other == null ? null : other.bytes);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getLength() {
        return bytes.length;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    public byte getByte(int index) {
        return bytes[index];
    }

    public void setByte(int index, byte value) {
        bytes[index] = value;
    }

    /** Copies bytes in at offset. */
    public void setBytes(int offset, byte[] source) {
        // The whole source is copied. If offset plus source.length passes the end,
        // System.arraycopy throws before writing anything.
        System.arraycopy(source, 0, bytes, offset, source.length);
    }

    public void fill(byte value) {
        Arrays.fill(bytes, value);
    }

    /** Overwrites the bytes with zeros. */
    public void clear() {
        // Only the contents are zeroed and the length stays the same, so isEmpty is still false
        // for a non-empty array.
        Arrays.fill(bytes, (byte) 0);
    }

    public boolean isEqual(ByteArray other) {
        // Equality is by content, and null is never equal.
        return other != null && Arrays.equals(bytes, other.bytes);
    }

    public String toHexString() {
        return RandomBytes.toHex(bytes);
    }

    public String toBase64String() {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public String toBinaryString() {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The & 0xff stops sign extension, and the format pads each byte to eight digits: for
            // example, -1 gives 11111111 and 5 gives 00000101.
            builder.append(String.format("%8s", Integer.toBinaryString(b & 0xff)).replace(' ', '0'));
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArray && isEqual((ByteArray) o);
    }

    @Override
    public int hashCode() {
        // The hash follows the current contents, so changing an instance held in a hash set or map
        // key breaks the lookup.
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toHexString();
    }
}
