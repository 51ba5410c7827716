package com.sybetra.mtp;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the wallet library's native crypto service (CryptoServiceNativeImpl loads the
 * native library mtp-native-2.9.1, which can't be had here). CryptoServiceProvider hands this out
 * under the same five interfaces. The work is real, done with the JDK's providers: AES (CBC with
 * PKCS#5 padding; GCM for what the device keeps), HMAC-SHA256 for MACs and key derivation, SHA-1 and
 * SHA-256, RSA-2048 device key pairs, SecureRandom. It is not the library's own scheme: the loopback
 * wallet service provider (stubs/wsp) uses the same primitives, so both ends fit together.
 */
final class CryptoServiceStandIn implements CryptoOperations, NetworkClient, TransactionCrypto, KeyOperations, BlobDecryptor {

    private static CryptoServiceStandIn instance;

    private final SecureRandom random = new SecureRandom();
    /** The device's own storage key, made once per process (the native library keeps its own). */
    private final byte[] storageKey = new byte[16];

    private CryptoServiceStandIn() {
        random.nextBytes(storageKey);
    }

    public static synchronized CryptoServiceStandIn getInstance(Context context) {
        if (instance == null) {
            instance = new CryptoServiceStandIn();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    // ---- primitives

    static byte[] hmac(byte[] key, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key == null || key.length == 0 ? new byte[1] : key, "HmacSHA256"));
            for (byte[] part : parts) {
                if (part != null) {
                    mac.update(part);
                }
            }
            return mac.doFinal();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] aesKey(byte[] key) {
        // AES takes 16, 24 or 32 bytes; other lengths are brought to 16 through SHA-256.
        if (key != null && (key.length == 16 || key.length == 24 || key.length == 32)) {
            return key;
        }
        return Arrays.copyOf(digest("SHA-256", key == null ? new byte[0] : key), 16);
    }

    static byte[] aesCbc(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(aesKey(key), "AES"),
                new IvParameterSpec(iv == null || iv.length != 16 ? new byte[16] : iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] randomBytes(int length) {
        byte[] out = new byte[length];
        random.nextBytes(out);
        return out;
    }

    /** AES-GCM under the device's storage key: a 12-byte nonce, then the sealed data. */
    private byte[] seal(byte[] data) {
        try {
            byte[] nonce = randomBytes(12);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(storageKey, "AES"), new javax.crypto.spec.GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(data);
            return ByteBuffer.allocate(nonce.length + sealed.length).put(nonce).put(sealed).array();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] open(byte[] sealed) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(storageKey, "AES"),
                new javax.crypto.spec.GCMParameterSpec(128, sealed, 0, 12));
            return cipher.doFinal(sealed, 12, sealed.length - 12);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(ByteArray value) {
        return value == null ? new byte[0] : value.getBytes();
    }

    // ---- TransactionCrypto: the card's cryptograms and MACs

    @Override
    public byte[] computeDigest(byte[] data, byte[] key, byte[] siv, byte[] transactionData) {
        return hmac(key, data, siv, transactionData);
    }

    @Override
    public byte[] computeMacWithKey(byte[] macKey, byte[] siv, byte[] ivCc, byte[] terData, BinaryResponse createKeyResponse) {
        return Arrays.copyOf(hmac(createKeyResponse.getData(), macKey, siv, ivCc, terData), 8);
    }

    @Override
    public byte[] computeMac(byte[] macKey, byte[] siv, byte[] ivCc, byte[] terData) {
        return Arrays.copyOf(hmac(macKey.length == 0 ? storageKey : macKey, siv, ivCc, terData), 8);
    }

    @Override
    public BinaryResponse deriveKey(PaymentProfiles container, BinaryResponse reseedResponse) {
        return new BinaryResponse(Arrays.copyOf(hmac(reseedResponse.getData(), container.getPrimaryProfile().getData()), 16));
    }

    @Override
    public BinaryResponse createKey(byte[] credentials) {
        return new BinaryResponse(credentials.clone());
    }

    @Override
    public byte[] encrypt(byte[] buffer, byte[] encKey) {
        return aesCbc(Cipher.ENCRYPT_MODE, encKey, null, buffer);
    }

    @Override
    public int getCryptogramStatus(BinaryResponse cryptogramResponse) {
        return cryptogramResponse.getData().length;
    }

    /** Two 8-byte application cryptograms over the transaction data: one per session key. */
    @Override
    public TransactionCryptograms generateCryptograms(byte[] tad, BinaryResponse deriveKeyResponse, BinaryResponse daMacResponse) {
        final byte[] umd = Arrays.copyOf(hmac(deriveKeyResponse.getData(), tad), 8);
        final byte[] md = Arrays.copyOf(hmac(daMacResponse.getData(), tad), 8);
        return new TransactionCryptograms() {
            @Override
            public byte[] getMdCryptogram() {
                return md;
            }

            @Override
            public byte[] getUmdCryptogram() {
                return umd;
            }
        };
    }

    @Override
    public TransactionCryptograms generateCdaCryptograms(byte[] tad, BinaryResponse reseedResponse, BinaryResponse daMacResponse) {
        return generateCryptograms(tad, reseedResponse, daMacResponse);
    }

    @Override
    public byte[] sha1(byte[] data) {
        return digest("SHA-1", data);
    }

    @Override
    public byte[] sha256(byte[] data) {
        return digest("SHA-256", data);
    }

    @Override
    public byte[] generateCardUnpredictableNumber() {
        return randomBytes(4);
    }

    // ---- NetworkClient: the exchange with the wallet service provider

    @Override
    public ByteArray generateRandomKey() {
        return ByteArray.of(randomBytes(16));
    }

    /**
     * A key sent to the provider: encrypted (AES-CBC) under the provider's key, so that the
     * provider, which holds that key, can recover it.
     */
    @Override
    public ByteArray deriveKey(ByteArray seed, ByteArray keyMaterial) {
        return ByteArray.of(aesCbc(Cipher.ENCRYPT_MODE, bytes(keyMaterial), null, bytes(seed)));
    }

    /**
     * The provider's response as SecureMessenger opens it (message, transport key, MAC key, wallet
     * session key): a 32-byte HMAC-SHA256 under the MAC key over the session key and the body, then
     * the body, AES-CBC under the transport key. Null when the MAC does not match.
     */
    @Override
    public ByteArray computeMac(ByteArray key, ByteArray data, ByteArray iv, ByteArray extra) {
        byte[] message = bytes(key);
        if (message == null || message.length < 32) {
            return null;
        }
        byte[] body = Arrays.copyOfRange(message, 32, message.length);
        if (!MessageDigest.isEqual(Arrays.copyOf(message, 32), hmac(bytes(iv), bytes(extra), body))) {
            return null;
        }
        return ByteArray.of(aesCbc(Cipher.DECRYPT_MODE, bytes(data), null, body));
    }

    /**
     * A request as SecureMessenger seals it for the provider (plain text, transport key, MAC key,
     * wallet session key, counter): the counter (4 bytes), a 32-byte HMAC-SHA256 under the MAC key
     * over the session key, the counter and the body, then the body, AES-CBC under the transport key.
     */
    @Override
    public ByteArray computeMacWithCounter(ByteArray key, ByteArray data, ByteArray iv, ByteArray extra, int counter) {
        byte[] body = aesCbc(Cipher.ENCRYPT_MODE, bytes(data), null, bytes(key));
        byte[] count = ByteBuffer.allocate(4).putInt(counter).array();
        return ByteArray.of(ByteBuffer.allocate(4 + 32 + body.length).put(count)
            .put(hmac(bytes(iv), bytes(extra), count, body)).put(body).array());
    }

    /** Whether the bit at the given position (0 = the first byte's highest bit) is set. */
    @Override
    public boolean verifyChecksum(ByteArray data, int value) {
        byte[] flags = bytes(data);
        return value >= 0 && value / 8 < flags.length && (flags[value / 8] & (0x80 >> (value % 8))) != 0;
    }

    /** The provider's mobile keys, decrypted (AES-CBC) under the wallet's mobile random key. */
    @Override
    public MobileKeys wrapPayload(ByteArray payload, MobileKeys keys) {
        if (keys.getTransportKey() == null || keys.getMacKey() == null || keys.getDataEncryptionKey() == null) {
            return null;
        }
        byte[] key = bytes(payload);
        return new MobileKeys(ByteArray.of(aesCbc(Cipher.DECRYPT_MODE, key, null, bytes(keys.getTransportKey()))),
            ByteArray.of(aesCbc(Cipher.DECRYPT_MODE, key, null, bytes(keys.getMacKey()))),
            ByteArray.of(aesCbc(Cipher.DECRYPT_MODE, key, null, bytes(keys.getDataEncryptionKey()))));
    }

    /** The device's key pairs (RSA-2048, DER), as the JSON that requests read as DeviceKeys. */
    @Override
    public String getSessionToken() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            KeyPair encryption = generator.generateKeyPair();
            KeyPair signing = generator.generateKeyPair();
            return "{\"devicePublicEncryptionKey\":\"" + ByteArray.of(encryption.getPublic().getEncoded()).toHexString()
                + "\",\"devicePrivateEncryptionKey\":\"" + ByteArray.of(seal(encryption.getPrivate().getEncoded())).toHexString()
                + "\",\"devicePublicSigningKey\":\"" + ByteArray.of(signing.getPublic().getEncoded()).toHexString()
                + "\",\"devicePrivateSigningKey\":\"" + ByteArray.of(seal(signing.getPrivate().getEncoded())).toHexString() + "\"}";
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public WalletKeys unwrapPayload(ByteArray payload, WalletKeys keys) {
        byte[] key = bytes(payload);
        return new WalletKeys(ByteArray.of(aesCbc(Cipher.DECRYPT_MODE, key, null, bytes(keys.getTransportKey()))),
            ByteArray.of(aesCbc(Cipher.DECRYPT_MODE, key, null, bytes(keys.getMacKey()))),
            ByteArray.of(aesCbc(Cipher.DECRYPT_MODE, key, null, bytes(keys.getDataEncryptionKey()))));
    }

    @Override
    public ByteArray encryptWithKey(ByteArray key, ByteArray data, ByteArray iv) {
        return ByteArray.of(aesCbc(Cipher.ENCRYPT_MODE, bytes(key), bytes(iv), bytes(data)));
    }

    // ---- KeyOperations and BlobDecryptor: what the device keeps

    @Override
    public ByteArray encrypt(ByteArray data) {
        return ByteArray.of(seal(bytes(data)));
    }

    @Override
    public ByteArray decrypt(ByteArray data) {
        return ByteArray.of(open(bytes(data)));
    }

    @Override
    public String getKeysetId() {
        return ByteArray.of(Arrays.copyOf(digest("SHA-256", storageKey), 8)).toHexString();
    }

    @Override
    public byte[] decryptBytes(byte[] data) {
        return open(data);
    }

    @Override
    public byte[] decryptBlob(PayloadBlob blob) {
        return open(blob.getData());
    }

    // ---- CryptoOperations: keys and data exchanged with the provider

    /** Hex data, AES-CBC under the key. */
    @Override
    public byte[] decrypt(String data, ByteArray key) {
        return aesCbc(Cipher.DECRYPT_MODE, bytes(key), null, ByteArray.of(data).getBytes());
    }

    @Override
    public BinaryResponse encryptRsaKey(ByteArrayValue privateKeyId, ByteArray keyEncryptionKey, RsaCrtKeySource key) {
        byte[][] parts = {key.getPrime1().getData(), key.getPrime2().getData(), key.getPrimeExponent1().getData(),
            key.getPrimeExponent2().getData(), key.getCrtCoefficient().getData()};
        ByteBuffer buffer = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(p -> p.length + 2).sum());
        for (byte[] part : parts) {
            buffer.putShort((short) part.length).put(part);
        }
        byte[] kek = privateKeyId == null || privateKeyId.getData() == null ? bytes(keyEncryptionKey) : aesCbc(Cipher.DECRYPT_MODE, bytes(keyEncryptionKey), null, privateKeyId.getData());
        return new BinaryResponse(seal(aesCbc(Cipher.ENCRYPT_MODE, kek, null, buffer.array())));
    }

    @Override
    public BinaryPayload2 encrypt(byte[] data) {
        return new BinaryPayload2(seal(data));
    }

    /** The PIN the command carries, encrypted under the data encryption key. */
    @Override
    public BinaryPayload encryptPin(ByteArray dataEncryptionKey, SessionManager sessionManager, String token) {
        return new BinaryPayload2(aesCbc(Cipher.ENCRYPT_MODE, bytes(dataEncryptionKey), null,
            token == null ? new byte[0] : token.getBytes(StandardCharsets.UTF_8)));
    }

    /** A provider's response: a 32-byte HMAC under the MAC key, then AES-CBC under the transport key. */
    @Override
    public byte[] decryptPayload(ByteArray transportKey, ByteArray macKey, byte[] data) {
        if (data == null || data.length < 32) {
            return null;
        }
        byte[] mac = Arrays.copyOf(data, 32);
        byte[] body = Arrays.copyOfRange(data, 32, data.length);
        if (!MessageDigest.isEqual(mac, hmac(bytes(macKey), body))) {
            return null;
        }
        return aesCbc(Cipher.DECRYPT_MODE, bytes(transportKey), null, body);
    }

    @Override
    public ByteArray exchangeEncryption(ByteArrayValue key, ByteArray dataEncryptionKey) {
        return ByteArray.of(seal(aesCbc(Cipher.DECRYPT_MODE, bytes(dataEncryptionKey), null, key.getData())));
    }

    @Override
    public ByteArray exchangeDataEncryption(ByteArray dataEncryptionKey, ByteArrayValue data) {
        return ByteArray.of(aesCbc(Cipher.ENCRYPT_MODE, bytes(dataEncryptionKey), null, data.getData()));
    }

    @Override
    public byte[] exchangeKeyEncryption(String limitedUseKey, ByteArray customerCdCvmData) {
        byte[] key = ByteArray.of(limitedUseKey).getBytes();
        return customerCdCvmData == null || customerCdCvmData.isEmpty() ? key : Arrays.copyOf(hmac(bytes(customerCdCvmData), key), key.length);
    }
}
