/*
 * Declares the cryptographic operations a wallet supplies: SHA-1 and SHA-256 digests, selecting a
 * key context and credentials scope, and computing an application cryptogram, a CVC3 and signed
 * dynamic data from MAC input.
 */
package com.sylatix.mchipengine.walletinterface.walletcallbacks;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CredentialsScope;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.KeyType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.KeysContext;
import com.sylatix.mchipengine.walletinterface.walletdatatypes.CryptoContext;

public interface McbpCrypto2D
{
    byte[] sha1(byte[] data);
    byte[] sha256(byte[] data);
    CryptoContext setContext(KeysContext keysContext, CredentialsScope credsScope);
    //compute application cryptogram
    byte[] computeApplicationCryptogram(byte[] applicationCryptogramMac, KeyType keyType);
    /**
     * Like computeApplicationCryptogram, this takes a KeyType, so the caller chooses which key the
     * result is computed under.
     */
    byte[] computeCvc3(byte[] trackDataCvcMac, KeyType keyType);
    byte[] computeSignedDynamicData(byte[] SignedDynamicDataMac, byte padding, byte[] track2EquavalentData,
                byte[] ATC, byte[] applicationCryptogramXored, byte[] tagNineCxored, byte[] unpredictableNumber);
}
