/*
 * Holds one data object list entry, made of tag bytes and a one-byte length. Equality and hashing
 * use the tag contents and the length, so entries can serve as hash keys.
 */
package com.sylatix.mchipengine.walletinterface.walletdatatypes;

import com.sylatix.mchipengine.utils.MChipByteArray;

import java.util.Arrays;

import apdu.ProcessingContext;

/*************************************************************************
 Define the DOL format.
 **************************************************************************/
public class DolEntry
{
    /**
     * The array is stored as given, without a copy, so changing it later alters equality and hash.
     */
    private final byte[] mTag;
    private final byte   mLength;

    public DolEntry(byte[] mTag, byte mLength)
    {
        this.mTag = mTag;
        this.mLength = mLength;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Expects obj to be a non-null DolEntry, since it is cast and read without a check.
        DolEntry compare = (DolEntry) obj;
        return (Arrays.equals(getTag(), compare.getTag())) && (getLength() == compare.getLength());
    }

    @Override
    public int hashCode()
    {
        return 31 * Arrays.hashCode(getTag()) + getLength();
    }

    public byte getLength()
    {
        return mLength;
    }

    public byte[] getTag()
    {
        return mTag;
    }

    @Override
    public String toString()
    {
        ProcessingContext.getLogger().d("%s | %s", MChipByteArray.of(mTag).toHexString(), mLength);
        return "DolEntry";
    }
}
