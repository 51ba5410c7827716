package com.sybetra.paywave.api.profile;

import com.sybetra.paywave.api.dto.PayWaveCdCvmModel;

/**
 * Data shared by the applications of a payWave card profile.
 */
public interface PayWaveCommonData {

    PayWaveCdCvmModel getCdCvmModel();
}
