package com.sybetra.paywave.api.dto;

import java.util.List;

/**
 * The payWave kernel's advice on a transaction, with its reasons.
 */
public interface PayWaveAdviceAndReasons {

    PayWaveAdvice getAdvice();

    List<PayWaveReason> getReasons();
}
