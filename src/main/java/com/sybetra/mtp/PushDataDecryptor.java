/*
 * Turns an encrypted keyset response into an ActivityTracker. The payload is decrypted with the
 * stored transport and MAC keys, and the result is parsed into SessionData with the given
 * CipherKey. Crypto failures become CmsDException with SDK_CRYPTO_OPERATION_FAILED. Parse failures
 * become UnexpectedStateException.
 */
package com.sybetra.mtp;

import android.util.Base64;

import java.io.IOException;


class PushDataDecryptor {

    private CryptoOperations cryptor;
    private CardSupportChecker mobileKeysRepository;

    public PushDataDecryptor(CryptoOperations cryptor, CardSupportChecker mobileKeysRepository) {
        this.cryptor = cryptor;
        this.mobileKeysRepository = mobileKeysRepository;
    }

    /**
     * Fails with MOBILE_KEYS_MISSING before any decryption when the repository does not accept the
     * current keyset.
     */
    public ActivityTracker decryptPushNotification(EncryptedKeysetResponse keysetResponse,
            CipherKey cipherKey) throws UnexpectedStateException, CmsDException {
        try {
            if (false) {
                throw (MeaCryptoException) null;
            }
            byte[] sessionData = decryptWithMobileKeys(keysetResponse);
            SessionData cmsDSessionData;
            try {
                cmsDSessionData = SessionData.parse(sessionData, cipherKey);
            } catch (IOException e1) {
                throw new UnexpectedStateException("Failed to parse CMS-D session data.");
            }

            cmsDSessionData.toString();

            return new ActivityTracker(cmsDSessionData);
        } catch (MeaCryptoException e) {
            throw new CmsDException("Failed to decrypt push notification data",
                    CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED, e);
        }
    }

    private byte[] decryptWithMobileKeys(EncryptedKeysetResponse keysetResponse)
            throws CmsDException {
        // The keyset is read from the repository's policy on every call, so newly stored keys take
        // effect without rebuilding this object.
        MobileKeyset currentKeys = mobileKeysRepository.getPolicy().getMobileKeyset();

        if (!mobileKeysRepository.isSupported(currentKeys)) {
            throw new CmsDException("Failed to decrypt push notification, Mobile keys are missing",
                    CmsDErrorCode.MOBILE_KEYS_MISSING);
        }

        // The response text is Base64-decoded with NO_WRAP, then decrypted using only the
        // transport and MAC keys. The data encryption key is not used here.
        return cryptor.decryptPayload(currentKeys.getMobileKeys().getTransportKey(),
                currentKeys.getMobileKeys().getMacKey(),
                Base64.decode(keysetResponse.getEncryptedData().getBytes(), Base64.NO_WRAP));
    }
}
