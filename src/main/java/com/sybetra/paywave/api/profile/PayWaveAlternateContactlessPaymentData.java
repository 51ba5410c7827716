package com.sybetra.paywave.api.profile;

import com.sybetra.paywave.api.dto.PayWaveCvm;

/**
 * The alternate application of a payWave card profile.
 */
public interface PayWaveAlternateContactlessPaymentData {

    byte[] getAid();

    byte[] getPaymentFci();

    byte[] getGpoResponse();

    byte[] getGpoResponseOda();

    PayWaveCvm[] getCvms();
}
