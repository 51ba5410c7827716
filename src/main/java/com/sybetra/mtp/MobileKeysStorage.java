/*
 * Saves and loads one KeysetBundle in the MOBILE_KEYS storage slot. Loading never returns null: an
 * empty slot yields a bundle built from three nulls, so callers must check its contents.
 */
package com.sybetra.mtp;

class MobileKeysStorage extends StorageBackedRepository
{
    public MobileKeysStorage(KeyManagerHolder keyManagerHolder)
    {
        super(keyManagerHolder, CardStoreType.MOBILE_KEYS);
    }

    public void saveMobileKeys(KeysetBundle data) throws ProcessingException
    {
        super.writeData(data);
    }

    public KeysetBundle getMobileKeys()
    {
        KeysetBundle mobileKeys = (KeysetBundle) super.readData();

        if (mobileKeys == null)
        {
            // Nothing stored yet
            mobileKeys = new KeysetBundle(null, null, null);
        }

        return mobileKeys;
    }
}
