/*
 * Callbacks that tell the app how a payWave transaction ended: a completed log, or an abort reason
 * with the exception behind an error or incident.
 */
package com.sybetra.paywave.api.listeners;

import com.sybetra.paywave.api.dto.PayWaveAbortReason;
import com.sybetra.paywave.api.dto.PayWaveContactlessLog;

/**
 * Told how a payWave transaction ended.
 */
public interface PayWaveContactlessTransactionListener {

    void onContactlessTransactionCompleted(PayWaveContactlessLog contactlessLog);

    void onContactlessTransactionError(PayWaveAbortReason abortReason, Exception e);

    void onContactlessTransactionIncident(PayWaveAbortReason abortReason, Exception e);
}
