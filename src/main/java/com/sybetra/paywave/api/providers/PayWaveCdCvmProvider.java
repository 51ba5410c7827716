package com.sybetra.paywave.api.providers;

import com.sybetra.paywave.api.dto.PayWaveCvmVerifiedType;
import com.sybetra.paywave.api.dto.PayWaveCvmVerifyingEntity;

/**
 * Tells the payWave kernel whether and how the cardholder was verified on the device.
 */
public interface PayWaveCdCvmProvider {

    PayWaveCvmVerifiedType getCvmVerifiedType();

    PayWaveCvmVerifyingEntity getCvmVerifyingEntity();

    long getTimeOfLastAuthentication();

    boolean isAuthenticated();

    boolean isCdCvmEnabled();
}
