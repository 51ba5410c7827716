package com.sybetra.paywave.api.profile;

import com.sybetra.paywave.api.dto.PayWaveCvm;

/**
 * The primary application of a payWave card profile.
 */
public interface PayWavePrimaryContactlessPaymentData {

    byte[] getAid();

    byte[] getPaymentFci();

    byte[] getGpoResponse();

    byte[] getGpoResponseOda();

    PayWaveCvm[] getCvms();
}
