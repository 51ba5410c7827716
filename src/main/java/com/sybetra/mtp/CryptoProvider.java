/*
 * Implements the payment engine's crypto callback on top of TransactionCrypto. setContext picks
 * the credentials for a transaction, and the cryptogram and CVC3 methods derive a cryptogram pair
 * from them on first use, then serve its MD or UMD value. Both compute methods share one cached
 * pair, which setContext clears, so setContext must run first; before it, or after a failed
 * derivation, they return null. Hashing and signed dynamic data pass straight to TransactionCrypto
 * and DynamicDataBuilder.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcallbacks.McbpCrypto2D;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.KeyType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.KeysContext;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.CryptoContext;

class CryptoProvider implements McbpCrypto2D {

    private static final String TAG = "s5";

    private CredentialsSource credentialsProvider;
    private TransactionCrypto transactionCrypto;

    /**
     * Set only by setContext. The CryptoContext that setContext returns reads this field when
     * called, so a later setContext changes what an earlier context reports.
     */
    private TransactionCredentials credentials;
    /**
     * Cached cryptogram pair for the current context; whichever compute method runs first after
     * setContext fills it, using its own generator.
     */
    private TransactionCrypto.TransactionCryptograms cryptograms;

    /**
     * Key handed to DynamicDataBuilder for signed dynamic data.
     */
    private BinaryResponse cryptoKey;

    public CryptoProvider(TransactionCrypto transactionCrypto, CredentialsSource credentialsProvider, BinaryResponse cryptoKey) {
        this.transactionCrypto = transactionCrypto;
        this.credentialsProvider = credentialsProvider;
        this.cryptoKey = cryptoKey;
    }

    @Override
    public byte[] computeApplicationCryptogram(byte[] csu, KeyType umdOrMd) {
        // The pair is derived only once per context; later calls for MD or UMD reuse it.
        if (cryptograms == null) {
            if (credentials == null) {
                return null;
            }

            byte[] dcCmcCard = credentials.getDcCmcCard();
            byte[] idk = credentials.getIdk();

            // Both the card key and the IDK must be present to derive cryptograms; otherwise null
            // goes back to the engine.
            if (dcCmcCard == null || idk == null) {
                return null;
            }

            try {
                ByteArray.of(dcCmcCard);
                ByteArray.of(idk);
                ByteArray.of(csu);
                cryptograms = transactionCrypto.generateCryptograms(csu,
                        new BinaryResponse(dcCmcCard), new BinaryResponse(idk));

            } catch (MeaCryptoException e) {
                MtpLogger.e(TAG, e, "Error while building compute application cryptogram.");
                return null;
            }
        }

        byte[] cryptogram;
        if (umdOrMd == KeyType.MD) {
            cryptogram = cryptograms.getMdCryptogram();
            WalletPlatform.toHex(cryptogram);
        } else if (umdOrMd == KeyType.UMD) {
            cryptogram = cryptograms.getUmdCryptogram();
            WalletPlatform.toHex(cryptogram);
        } else {
            // Any key type other than MD or UMD gets 8 random bytes instead of a cryptogram.
            cryptogram = WalletPlatform.randomBytes(8);
            WalletPlatform.toHex(cryptogram);
        }
        return cryptogram;
    }

    @Override
    public byte[] sha1(byte[] bytes) {
        byte[] sha1;
        try {
            sha1 = transactionCrypto.sha1(bytes);

        } catch (MeaCryptoException e) {
            MtpLogger.e(TAG, e);
            return null;
        }
        WalletPlatform.toHex(sha1);
        return sha1;
    }

    @Override
    public byte[] sha256(byte[] bytes) {
        byte[] sha256;
        try {
            sha256 = transactionCrypto.sha256(bytes);
        } catch (MeaCryptoException e) {
            MtpLogger.e(TAG, e);
            return null;
        }
        WalletPlatform.toHex(sha256);
        return sha256;
    }

    @Override
    public byte[] computeCvc3(byte[] csu, KeyType umdOrMd) {
        WalletPlatform.toHex(csu);
        if (cryptograms == null) {
            if (credentials == null) {
                return null;
            }

            byte[] dcCmcCard = credentials.getDcCmcCard();
            byte[] idk = credentials.getIdk();

            if (dcCmcCard == null || idk == null) {
                return null;
            }

            try {
                WalletPlatform.toHex(dcCmcCard);
                WalletPlatform.toHex(idk);
                WalletPlatform.toHex(csu);
                // Uses generateCdaCryptograms, unlike computeApplicationCryptogram, but stores the
                // result in the same cached pair.
                cryptograms = transactionCrypto.generateCdaCryptograms(csu,
                        new BinaryResponse(dcCmcCard), new BinaryResponse(idk));

            } catch (MeaCryptoException e) {
                MtpLogger.e(TAG, e, "Error while building compute cvc3");
                return null;
            }
        }

        byte[] cvc3 = null;
        switch (umdOrMd) {
            case MD:
                cvc3 = cryptograms.getMdCryptogram();
                WalletPlatform.toHex(cvc3);
                break;
            case UMD:
                cvc3 = cryptograms.getUmdCryptogram();
                WalletPlatform.toHex(cvc3);
                break;
            // RANDOM gives 8 random bytes; a key type matching no case leaves cvc3 null.
            case RANDOM:
                cvc3 = WalletPlatform.randomBytes(8);
                WalletPlatform.toHex(cvc3);
                break;
        }
        return cvc3;
    }


    @Override
    public byte[] computeSignedDynamicData(byte[] csu, byte dfNameLength, byte[] dfName,
                                           byte[] tokenUniqueReference, byte[] countries, byte[] overflowBytes,
                                           byte[] issapb) {

        // The network is fixed to MASTERCARD here; the card fields pass through unchanged along
        // with the constructor's crypto and key.
        return DynamicDataBuilder.buildSignedDynamicData(csu, dfNameLength, dfName, tokenUniqueReference, countries,
                overflowBytes, issapb, this.transactionCrypto, this.cryptoKey, PaymentNetwork.MASTERCARD);
    }


    @Override
    public CryptoContext setContext(KeysContext context, CredentialsScope credentialsScope) {
        // Clearing both first means a context change never reuses cryptograms derived from earlier
        // credentials.
        cryptograms = null;
        credentials = null;

        if (context == KeysContext.VALID_CONTEXT) {
            // The engine's scope is matched to a MeaCredentialsScope through its constant name;
            // any other context uses the default credentials.
            credentials = credentialsProvider.getCredentialsForScope(MeaCredentialsScope.getCredentialsScope(credentialsScope.name()));

        } else {
            credentials = credentialsProvider.getCredentials();
        }

        if (credentials == null) {
            // Thrown rather than returned, so the engine never receives a context without
            // credentials.
            throw new MeaUncheckedException("Credentials are null.");
        }

        final CryptoContext cryptoContext = new CryptoContext() {
            @Override
            public byte[] getAtc() {
                return credentials.getAtc();
            }

            @Override
            public byte[] getProtectedIdn() {
                return credentials.getProtectedIdn();
            }
        };
        WalletPlatform.toHex(cryptoContext.getAtc());
        WalletPlatform.toHex(cryptoContext.getProtectedIdn());
        return cryptoContext;
    }
}
