/*
 * Adapts TransactionCrypto to the PayWave crypto provider interface, delegating cryptogram
 * computation, signed dynamic data, unpredictable number generation and ICC key initialization.
 * Each MeaCryptoException is logged together with its throwable and then rethrown as a PayWave
 * exception that carries only a message.
 */
package com.sybetra.mtp;

import com.sybetra.paywave.api.providers.PayWaveCryptoProvider;
import com.sybetra.paywave.exceptions.PayWaveCheckedException;
import com.sybetra.paywave.exceptions.PayWaveCryptoException;
import com.sybetra.paywave.exceptions.PayWaveInvalidInputException;

class TransactionCryptoProvider implements PayWaveCryptoProvider {

    private static final String logTag = "pa";
    private final TransactionCrypto transactionCrypto;
    private BinaryResponse encryptedIccKey;

    public TransactionCryptoProvider(TransactionCrypto transactionCrypto, BinaryResponse encryptedIccKey) {
        this.transactionCrypto = transactionCrypto;
        this.encryptedIccKey = encryptedIccKey;
    }

    @Override
    public byte[] computeApplicationCryptogram(byte[] pUnAtc, byte[] cvmResult) throws PayWaveCryptoException {
        try {
            // The unpredictable number with ATC bytes and the CVM result are passed to encrypt
            // unchanged.
            return transactionCrypto.encrypt(pUnAtc, cvmResult);
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to generate Application Cryptogram (AC) for Visa.");
            throw new PayWaveCryptoException("Failed to generate Application Cryptogram (AC) for Visa.");
        }
    }

    @Override
    public byte[] computeSignedDynamicData(byte[] unpredictableNumber, byte[] countersCard, byte[] countersTerminal, byte[] unAtc) throws PayWaveCryptoException {
        try {
            // All four arguments are forwarded to computeMac in the same order.
            return transactionCrypto.computeMac(unpredictableNumber, countersCard, countersTerminal, unAtc);
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to generate Signed Dynamic Application Data (SDAD) for Visa.");
            throw new PayWaveCryptoException("Failed to generate Signed Dynamic Application Data (SDAD) for Visa.");
        }
    }

    @Override
    public byte[] generateCardUnpredictableNumber() throws PayWaveCryptoException {
        try {
            return transactionCrypto.generateCardUnpredictableNumber();
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to generate Card Unpredictable Number for Visa.");
            throw new PayWaveCryptoException("Failed to generate Card Unpredictable Number (SDAD) for Visa.");
        }
    }

    @Override
    public int initPrivateIccKey() throws PayWaveCheckedException {
        int result;
        // Checked before any crypto call, so a missing key fails as invalid input rather than as a
        // crypto error.
        if (encryptedIccKey == null) {
            throw new PayWaveInvalidInputException("Encrypted ICC Key is null");
        }

        try {
            // The status integer from TransactionCrypto is returned to PayWave unchanged.
            result = transactionCrypto.getCryptogramStatus(encryptedIccKey);
        } catch (MeaCryptoException e) {
            MtpLogger.logWithThrowable(logTag, e, "Failed to initialize ICC key.");
            throw new PayWaveCheckedException("Failed to initialize ICC key.");
        }

        return result;
    }
}
