/*
 * Single hook through which the wallet answers with a PayWaveAdvice, given the kernel's advice and
 * reasons plus the transaction and terminal information.
 */
package com.sybetra.paywave.api.providers;

import com.sybetra.paywave.api.dto.PayWaveAdvice;
import com.sybetra.paywave.api.dto.PayWaveAdviceAndReasons;
import com.sybetra.paywave.api.dto.PayWaveTerminalInformation;
import com.sybetra.paywave.api.dto.PayWaveTransactionInformation;

/**
 * The wallet's advice on a payWave transaction.
 */
public interface PayWaveWalletAdviceProvider {

    PayWaveAdvice getWalletAssessment(PayWaveAdviceAndReasons adviceAndReasons, PayWaveTransactionInformation transactionInformation, PayWaveTerminalInformation terminalInformation);
}
