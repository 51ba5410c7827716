package com.sybetra.mtp;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * The key store keys that CD CVM unlocks ("fingerprint_fragment_key", "device_unlock_key"). Each
 * needs the cardholder's authentication before use: the fingerprint key at each use, the device
 * unlock key for a while after the device is unlocked. A key is invalidated when the fingerprints
 * or the lock screen it was made under change; the SDK then answers 909.
 */
final class FingerprintKeys {

    static final String FINGERPRINT_KEY = "fingerprint_fragment_key";
    static final String DEVICE_UNLOCK_KEY = "device_unlock_key";
    /** How long a device unlock authenticates the cardholder for payments. */
    private static final int DEVICE_UNLOCK_VALIDITY_SECONDS = 5 * 60;
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private FingerprintKeys() {
    }

    public static MeaError getKeyError() {
        return new ErrorInfo(MeaErrorCode.DEVICE_UNLOCK_KEY_INVALIDATED);
    }

    private static KeyStore keyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }

    /** No key store on this device: no CD CVM key can be made or used. */
    public static boolean isUnavailable() {
        try {
            keyStore();
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public static Key getKey(String alias) throws UnrecoverableKeyException, NoSuchAlgorithmException {
        try {
            return keyStore().getKey(alias, null);
        } catch (KeyStoreException | CertificateException | IOException e) {
            throw new UnrecoverableKeyException(e.getMessage());
        }
    }

    public static Cipher createCipher(Key key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher;
    }

    /** Makes the key the CD CVM type unlocks, replacing one made before. */
    public static void createKeys(CdCvmType cvmType) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            NoSuchProviderException, KeyStoreException, CertificateException, IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean deviceUnlock = cvmType == CdCvmType.DEVICE_UNLOCK;
        KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(deviceUnlock ? DEVICE_UNLOCK_KEY : FINGERPRINT_KEY,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true);
        if (deviceUnlock) {
            spec.setUserAuthenticationValidityDurationSeconds(DEVICE_UNLOCK_VALIDITY_SECONDS);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(spec.build());
        generator.generateKey();
    }

    /**
     * Whether the key exists and, when authenticated is asked for, can be used now (the cardholder
     * authenticated within the key's validity).
     */
    public static boolean isKeyAvailable(String alias, boolean authenticated) {
        try {
            Key key = getKey(alias);
            if (key == null) {
                return false;
            }
            if (authenticated) {
                createCipher(key);
            }
            return true;
        } catch (UserNotAuthenticatedException | KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when a CD CVM key exists but can no longer be used for encryption. */
    public static boolean isKeyInvalidated() {
        for (String alias : new String[]{FINGERPRINT_KEY, DEVICE_UNLOCK_KEY}) {
            try {
                Key key = getKey(alias);
                if (key != null) {
                    createCipher(key);
                }
            } catch (KeyPermanentlyInvalidatedException e) {
                return true;
            } catch (Exception e) {
                // Not invalidated: missing, or waiting for the cardholder's authentication.
            }
        }
        return false;
    }
}
