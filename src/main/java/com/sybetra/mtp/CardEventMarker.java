package com.sybetra.mtp;

/**
 * The crypto service's card operations: authentication codes over the device fingerprint, card
 * data in JWE, session keys, card payloads, and the library's name and version.
 */
interface CardEventMarker {

    byte[] computeAuthCode(CardKeys walletKeys, String iwk, DeviceSecurityData encryptedDeviceFingerprint)
        throws MeaCryptoException;

    BinaryResponse processCardData(SessionKey macKey, ByteArray digestAlgorithm, JweObject jweData);

    BinaryResponse processSimple(SessionKey macKey, ByteArray data);

    SessionKey buildSessionKey(ByteArray key, DeviceSecurityData encryptedDeviceFingerprint, RandomData random);

    BinaryResponse recoverKey(ByteArray randomCard, SessionKey macKey);

    CardCryptogram buildPayload(ByteArray payload, ByteArray payloadKey, byte[] initVector,
                                DeviceSecurityData encryptedDeviceFingerprint, CardKeys cpa, int counter);

    byte[] extractPayload(ByteArray payload, ByteArray payloadKey, CardCryptogram cardCryptogram, CardKeys cpa);

    String getName();

    String getVersion();
}
