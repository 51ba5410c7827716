package com.sylatix.mchipengine.walletinterface.walletprofile;

/**
 * A record of an MChip card profile, read by READ RECORD.
 */
public interface Record {

    byte getRecordNumber();

    byte[] getRecordValue();

    byte getSfi();
}
