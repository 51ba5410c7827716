package com.sybetra.paywave.api.profile;

/**
 * A record of a payWave card profile, read by READ RECORD.
 */
public interface PayWaveRecord {

    int getRecordNumber();

    byte[] getRecordValue();

    int getSfi();
}
