/*
 * Card-side cryptography the payWave kernel calls: the application cryptogram, signed dynamic
 * data, a card unpredictable number and ICC private key setup, with failures reported as checked
 * exceptions.
 */
package com.sybetra.paywave.api.providers;

import com.sybetra.paywave.exceptions.PayWaveCheckedException;
import com.sybetra.paywave.exceptions.PayWaveCryptoException;

/**
 * The card's cryptography for the payWave kernel.
 */
public interface PayWaveCryptoProvider {

    byte[] computeApplicationCryptogram(byte[] pUnAtc, byte[] cvmResult) throws PayWaveCryptoException;

    byte[] computeSignedDynamicData(byte[] unpredictableNumber, byte[] countersCard, byte[] countersTerminal, byte[] unAtc) throws PayWaveCryptoException;

    byte[] generateCardUnpredictableNumber() throws PayWaveCryptoException;

    int initPrivateIccKey() throws PayWaveCheckedException;
}
