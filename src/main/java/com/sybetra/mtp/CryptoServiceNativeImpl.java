/*
 * Exposes one lazily created object that serves several crypto, network, transaction and key
 * interfaces, with nearly all of the work done in a native library that is loaded when the class
 * initializes. Most interface methods unpack their wrapper arguments into byte arrays and call a
 * private static helper. That helper forwards to a single @Keep native method, and the result is
 * wrapped as a BinaryResponse, SessionKey, CardCryptogram, or a ByteArray passed through
 * WalletPlatform.wrapAndZero. Instances come only from getInstance, whose first call runs the
 * constructor, which sets up the native side. clearInstance forgets the object so that this setup
 * runs again. A few methods post-process native output: encryptWithKey drops a prefix, and the two
 * cryptogram methods split the result in half.
 */
package com.sybetra.mtp;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * Singleton class that provides cryptographic operations backed by the native library.
 */
class CryptoServiceNativeImpl
    implements CryptoOperations, NetworkClient, TransactionCrypto, KeyOperations, BlobDecryptor, CardEventMarker {

    /**
     * Log tag for the MeaCryptoException that createKey catches and logs.
     */
    private static final String TAG = "CryptoServiceNativeImpl";

    /**
     * Set on the first getInstance call and reset to null by clearInstance; getInstance reads and
     * writes it under the class lock.
     */
    private static CryptoServiceNativeImpl instance;

    static {
        // Runs once, when the class is initialized and before any native method here can be
        // called. If the library cannot be found, initialization fails with UnsatisfiedLinkError
        // and the class is unusable.
        System.loadLibrary("mtp-native-2.9.1");
    }

    private CryptoServiceNativeImpl(Context context, String algorithm) {
        // init must come before configure. The context and the algorithm string reach the native
        // side first, and then configure runs with all five arguments empty.
        init(context, algorithm);
        configure("", "", "", "", "");
    }

    /**
     * Get the singleton instance
     *
     * @return instance of {@link CryptoServiceNativeImpl}
     */
    public static synchronized CryptoServiceNativeImpl getInstance(Context context) {
        // The context and the fixed issuer string matter only on the first call, or the first call
        // after clearInstance. Later calls return the existing object and ignore the context they
        // pass.
        if (instance == null) {
            instance = new CryptoServiceNativeImpl(context, "sampleissuer");
        }

        return instance;
    }

    @Override
    public byte[] computeDigest(byte[] digestAlgorithm, byte[] left, byte[] right, byte[] lastValue) {
        return transform4B(digestAlgorithm, left, right, lastValue);
    }

    @Override
    public byte[] decryptBytes(byte[] mai) {
        return transform1D(mai);
    }

    @Override
    public BinaryResponse createKey(byte[] key) {
        // A caught MeaCryptoException is logged and turned into a null return, so callers of
        // createKey must handle null.
        try {
            if (false) {
                throw (MeaCryptoException) null;
            }
            return new BinaryResponse(transform1E(key));
        } catch (MeaCryptoException e) {
            MtpLogger.log(TAG, e);
            return null;
        }
    }

    @Override
    public byte[] generateCardUnpredictableNumber() {
        // Calls the native routine directly, with no private helper in between, unlike most
        // methods here.
        return bv();
    }

    @Override
    public byte[] sha1(byte[] data) {
        return sha1Digest(data);
    }

    @Override
    public byte[] sha256(byte[] data) {
        return sha256Digest(data);
    }

    @Override
    public byte[] computeMacWithKey(byte[] key, byte[] oldMac, byte[] newMac, byte[] digestKey, BinaryResponse publicKey) {
        // publicKey must not be null, because its raw bytes are read here as the fifth native
        // argument after the four arrays.
        return transform5(key, oldMac, newMac, digestKey, publicKey.getData());
    }

    @Override
    public byte[] computeAuthCode(CardKeys walletKeys, String iwk, DeviceSecurityData encryptedDeviceFingerprint)
        throws MeaCryptoException {
        EncryptedFingerprint dvf = encryptedDeviceFingerprint.getEncryptedFingerprint();
        // Fails with MeaCryptoException before any native call when the device security data holds
        // no encrypted fingerprint.
        if (dvf == null) {
            throw new MeaCryptoException("Failed to calculate authentication code, encrypted device fingerprint is null.");
        }

        // The native arguments are, in order, the iwk string converted through ByteArray.of, the
        // fingerprint data, and the wallet key bytes.
        return transform3E(ByteArray.of(iwk).getBytes(), dvf.getData(), walletKeys.getKey().getBytes());
    }

    @Override
    public BinaryResponse processCardData(SessionKey macKey, ByteArray digestAlgorithm, JweObject jweData) {
        // Flattens the call into seven arrays: the MAC key, the digest algorithm, then the JWE's
        // protected header, encrypted key, IV, cipher text and auth tag, in that order.
        return new BinaryResponse(transform7(macKey.getData(), digestAlgorithm.getBytes(),
            jweData.getProtectedHeader().getData(), jweData.getEncryptedKey().getData(),
            jweData.getInitVector().getData(), jweData.getCipherText().getData(), jweData.getAuthTag().getData()));
    }

    @Override
    public BinaryResponse processSimple(SessionKey macKey, ByteArray data) {
        return new BinaryResponse(transform2B(macKey.getData(), data.getBytes()));
    }

    @Override
    public SessionKey buildSessionKey(ByteArray key, DeviceSecurityData encryptedDeviceFingerprint, RandomData random) {
        // The three inputs go in the order key, fingerprint data, random data, and the result is
        // wrapped as a new SessionKey.
        return new SessionKey(transform3F(key.getBytes(), encryptedDeviceFingerprint.getData(), random.getData()));
    }

    @Override
    public BinaryResponse recoverKey(ByteArray randomCard, SessionKey macKey) {
        return new BinaryResponse(transform2G(randomCard.getBytes(), macKey.getData()));
    }

    @Override
    public CardCryptogram buildPayload(ByteArray payload, ByteArray payloadKey, byte[] initVector,
                                       DeviceSecurityData encryptedDeviceFingerprint, CardKeys cpa, int counter) {
        // The counter is passed as the last native argument. extractPayload takes a CardCryptogram
        // like the one built here and passes its data as the first argument to transform4A.
        return new CardCryptogram(macWithCounter(initVector, payloadKey.getBytes(), payload.getBytes(),
            cpa.getKey().getBytes(), counter));
    }

    @Override
    public byte[] extractPayload(ByteArray payload, ByteArray payloadKey, CardCryptogram cardCryptogram, CardKeys cpa) {
        return transform4A(cardCryptogram.getData(), payloadKey.getBytes(), payload.getBytes(), cpa.getKey().getBytes());
    }

    @Override
    public byte[] decryptPayload(ByteArray data, ByteArray sessionKey, byte[] initVector) {
        // The native order is IV, data, session key, which differs from the parameter order.
        return transform3D(initVector, data.getBytes(), sessionKey.getBytes());
    }

    @Override
    public ByteArray deriveKey(ByteArray key, ByteArray data) {
        return WalletPlatform.wrapAndZero(transform2A(key.getBytes(), data.getBytes()));
    }

    @Override
    public boolean verifyChecksum(ByteArray flag, int position) {
        // position is passed through without any range check in Java.
        return check(flag.getBytes(), position);
    }

    @Override
    public final String getName() {
        return name();
    }

    @Override
    public String getVersion() {
        return version();
    }

    @Override
    public final ByteArray generateRandomKey() {
        return WalletPlatform.wrapAndZero(random());
    }

    @Override
    public final ByteArray encrypt(ByteArray param) {
        return WalletPlatform.wrapAndZero(transformBytesB(param.getBytes()));
    }

    @Override
    public final ByteArray encryptWithKey(ByteArray cin, ByteArray r1, ByteArray r2) {
        byte[] res = transform3C(cin.getBytes(), r1.getBytes(), r2.getBytes());
        // A result of zero or one byte gives null. Otherwise the copied length is the result
        // length minus three; for example, a 35-byte native result becomes a 32-byte ByteArray.
        if (res.length > 1) {
            // the first three bytes of the native result are skipped
            byte[] macr210 = new byte[res.length - 3];
            WalletPlatform.copyBytes(res, 3, macr210, 0, res.length - 3);
            return WalletPlatform.wrapAndZero(macr210);
        } else {
            return null;
        }
    }

    @Override
    public final ByteArray computeMac(ByteArray secretKey, ByteArray foo, ByteArray bar, ByteArray bingo) {
        // The native argument order is secretKey, bar, foo, bingo, so foo and bar swap places
        // compared with the parameter list.
        return WalletPlatform.wrapAndZero(transform4A(secretKey.getBytes(), bar.getBytes(), foo.getBytes(), bingo.getBytes()));
    }

    @Override
    public final ByteArray computeMacWithCounter(ByteArray pcv, ByteArray mac, ByteArray msg, ByteArray key,
                                             int counter) {
        // The native argument order is pcv, msg, mac, key, counter, with msg ahead of mac, unlike
        // the parameter list. The counter is passed as given.
        return WalletPlatform.wrapAndZero(macWithCounter(pcv.getBytes(), msg.getBytes(), mac.getBytes(), key.getBytes(),
            counter));
    }

    @Override
    public final MobileKeys wrapPayload(ByteArray secretKey, MobileKeys mobileKeys) {

        ByteArray nrb = mobileKeys.getTransportKey();
        ByteArray rd = mobileKeys.getMacKey();
        ByteArray sd = mobileKeys.getDataEncryptionKey();

        // All three keys must be present. If any one is null, the whole result is null rather than
        // a partly filled MobileKeys.
        if (nrb != null && rd != null && sd != null) {
            // Each key is transformed on its own with the same secretKey, and the new MobileKeys
            // keeps the transport, MAC, data-encryption order.
            return new MobileKeys(
                WalletPlatform.wrapAndZero(transform2E(secretKey.getBytes(), nrb.getBytes())),
                WalletPlatform.wrapAndZero(transform2E(secretKey.getBytes(), rd.getBytes())),
                WalletPlatform.wrapAndZero(transform2E(secretKey.getBytes(), sd.getBytes())));
        } else {
            return null;
        }
    }

    @Override
    public final WalletKeys unwrapPayload(ByteArray secretKey, WalletKeys walletKeys) {
        // Uses the same per-key transform as wrapPayload but checks nothing for null. Every key in
        // walletKeys must be non-null, or a NullPointerException is thrown.
        return new WalletKeys(
            WalletPlatform.wrapAndZero(transform2E(secretKey.getBytes(), walletKeys.getTransportKey().getBytes())),
            WalletPlatform.wrapAndZero(transform2E(secretKey.getBytes(), walletKeys.getMacKey().getBytes())),
            WalletPlatform.wrapAndZero(transform2E(secretKey.getBytes(), walletKeys.getDataEncryptionKey().getBytes())));
    }

    @Override
    public final ByteArray decrypt(ByteArray data) {
        return WalletPlatform.wrapAndZero(transformBytesA(data.getBytes()));
    }

    @Override
    public byte[] encrypt(byte[] key, byte[] value) {
        return transform2F(key, value);
    }

    @Override
    public byte[] decrypt(String str, ByteArray key) {
        // This overload is the only one here that takes a String; the string is handed to the
        // native routine unchanged, along with the key bytes.
        return transformStr(str, key.getBytes());
    }

    @Override
    public byte[] decryptBlob(PayloadBlob blob) {
        return transform1B(blob.getData());
    }

    @Override
    public byte[] computeMac(byte[] data, byte[] yack, byte[] rack, byte[] machine) {
        return transform4C(data, yack, rack, machine);
    }

    @Override
    public BinaryPayload2 encrypt(byte[] data) {
        return new BinaryPayload2(transform1A(data));
    }

    @Override
    public int getCryptogramStatus(BinaryResponse cryptogram) {
        // Returns the native routine's int result unchanged.
        return count(cryptogram.getData());
    }

    @Override
    public BinaryResponse deriveKey(PaymentProfiles params, BinaryResponse publicKey) {
        // The public key bytes go first, then the primary profile's data; no other part of params
        // is passed.
        return new BinaryResponse(transform2C(publicKey.getData(), params.getPrimaryProfile().getData()));
    }

    @Override
    public TransactionCryptograms generateCdaCryptograms(byte[] data, BinaryResponse ac, BinaryResponse iad) {
        // Same as generateCryptograms apart from which native routine runs. Both hand the raw
        // result to splitCryptograms.
        byte[] result = transform3B(data, ac.getData(), iad.getData());
        return splitCryptograms(result);
    }

    @Override
    public TransactionCryptograms generateCryptograms(byte[] data, BinaryResponse ac, BinaryResponse iad) {
        byte[] result = transform3A(data, ac.getData(), iad.getData());
        return splitCryptograms(result);
    }

    // The members below are called through the service's interfaces, but this binding of the
    // native library has no routine for them: only the JDK stand-in (CryptoServiceStandIn) does them.

    @Override
    public BinaryResponse encryptRsaKey(ByteArrayValue privateKeyId, ByteArray keyEncryptionKey, RsaCrtKeySource key) {
        throw new UnsupportedOperationException("encryptRsaKey");
    }

    @Override
    public BinaryPayload encryptPin(ByteArray dataEncryptionKey, SessionManager sessionManager, String token) {
        throw new UnsupportedOperationException("encryptPin");
    }

    @Override
    public ByteArray exchangeEncryption(ByteArrayValue key, ByteArray dataEncryptionKey) {
        throw new UnsupportedOperationException("exchangeEncryption");
    }

    @Override
    public ByteArray exchangeDataEncryption(ByteArray dataEncryptionKey, ByteArrayValue data) {
        throw new UnsupportedOperationException("exchangeDataEncryption");
    }

    @Override
    public byte[] exchangeKeyEncryption(String limitedUseKey, ByteArray customerCdCvmData) {
        throw new UnsupportedOperationException("exchangeKeyEncryption");
    }

    @Override
    public String getSessionToken() {
        throw new UnsupportedOperationException("getSessionToken");
    }

    @Override
    public String getKeysetId() {
        throw new UnsupportedOperationException("getKeysetId");
    }

    /**
     * After this, the next getInstance runs the constructor again, and with it init and configure.
     * The static block does not rerun, so the library stays loaded. Unlike getInstance, this
     * method takes no lock.
     */
    public static void clearInstance() {
        instance = null;
    }

    @Keep
    public static native void a(String first, String second, String third, String fourth, String fifth);

    @Keep
    public static native void a1(Context context, String value);

    @Keep
    public static native byte[] a2(byte[] first);

    @Keep
    public static native byte[] aj(byte[] first, byte[] second, byte[] third);

    @Keep
    public static native byte[] ak(byte[] first, byte[] second, byte[] third);

    @Keep
    public static native byte[] al(byte[] first, byte[] second);

    @Keep
    public static native byte[] an();

    @Keep
    public static native byte[] ao(byte[] first, byte[] second, byte[] third, byte[] fourth, int counter);

    @Keep
    public static native byte[] ap(byte[] first, byte[] second, byte[] third, byte[] fourth);

    @Keep
    public static native byte[] aq(byte[] first, byte[] second, byte[] third);

    @Keep
    public static native byte[] ar(byte[] first, byte[] second);

    @Keep
    public static native byte[] as(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth);

    @Keep
    public static native int at(byte[] first);

    @Keep
    public static native byte[] au(byte[] first);

    @Keep
    public static native byte[] av(byte[] first);

    @Keep
    public static native String aw();

    @Keep
    public static native byte[] ax(byte[] first);

    @Keep
    public static native byte[] ay(byte[] first);

    @Keep
    public static native boolean az(byte[] first, int index);

    @Keep
    public static native byte[] b(byte[] first);

    @Keep
    public static native byte[] ba(byte[] first, byte[] second, byte[] third);

    @Keep
    public static native byte[] bb(byte[] first, byte[] second, byte[] third);

    @Keep
    public static native byte[] bc(byte[] first, byte[] second);

    @Keep
    public static native byte[] be(byte[] first, byte[] second, byte[] third, byte[] fourth);

    @Keep
    public static native byte[] bs(byte[] first, byte[] second);

    @Keep
    public static native byte[] bu(byte[] first, byte[] second, byte[] third, byte[] fourth);

    @Keep
    public static native byte[] bv();

    @Keep
    public static native String bw();

    @Keep
    public static native byte[] bx(String value, byte[] data);

    @Keep
    public static native byte[] n(byte[] first);

    @Keep
    public static native byte[] o(byte[] first);

    @Keep
    public static native byte[] q(byte[] first);

    @Keep
    public static native byte[] t(byte[] first, byte[] second);

    @Keep
    public static native byte[] u(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth,
                                  byte[] sixth, byte[] seventh);

    @Keep
    public static native byte[] v(byte[] first, byte[] second);

    @Keep
    public static native byte[] w(byte[] first, byte[] second);

    @Keep
    public static native byte[] x(byte[] first);

    @Keep
    public static native byte[] z(byte[] first, byte[] second, byte[] third);

    /**
     * Called only from the constructor, before configure.
     */
    private static void init(Context context, String algorithm) {
        a1(context, algorithm);
    }

    private static void configure(String first, String second, String third, String fourth, String fifth) {
        a(first, second, third, fourth, fifth);
    }

    /**
     * Used only by processCardData.
     */
    private static byte[] transform7(byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g) {
        return u(a, b, c, d, e, f, g);
    }

    private static byte[] transform5(byte[] a, byte[] b, byte[] c, byte[] d, byte[] e) {
        return as(a, b, c, d, e);
    }

    /**
     * Shared by buildPayload and computeMacWithCounter, which each arrange their own arguments
     * before calling it.
     */
    private static byte[] macWithCounter(byte[] alfa, byte[] beta, byte[] gamma, byte[] epsilon, int counter) {
        return ao(alfa, beta, gamma, epsilon, counter);
    }

    private static byte[] transform4C(byte[] alfa, byte[] beta, byte[] gamma, byte[] epsilon) {
        return bu(alfa, beta, gamma, epsilon);
    }

    private static byte[] transform4B(byte[] alfa, byte[] beta, byte[] gamma, byte[] epsilon) {
        return be(alfa, beta, gamma, epsilon);
    }

    /**
     * Shared by extractPayload and the ByteArray overload of computeMac.
     */
    private static byte[] transform4A(byte[] alfa, byte[] beta, byte[] gamma, byte[] epsilon) {
        return ap(alfa, beta, gamma, epsilon);
    }

    private static byte[] transform3F(byte[] alfa, byte[] beta, byte[] gamma) {
        return z(alfa, beta, gamma);
    }

    private static byte[] transform3E(byte[] alfa, byte[] beta, byte[] gamma) {
        return aq(alfa, beta, gamma);
    }

    private static byte[] transform3D(byte[] alfa, byte[] beta, byte[] gamma) {
        return ba(alfa, beta, gamma);
    }

    private static byte[] transform3C(byte[] alfa, byte[] beta, byte[] gamma) {
        return bb(alfa, beta, gamma);
    }

    private static byte[] transform3B(byte[] alfa, byte[] beta, byte[] gamma) {
        return ak(alfa, beta, gamma);
    }

    private static byte[] transform3A(byte[] gamma, byte[] delta, byte[] epsilon) {
        return aj(gamma, delta, epsilon);
    }

    private static byte[] transform2G(byte[] alfa, byte[] beta) {
        return w(alfa, beta);
    }

    private static byte[] transform2F(byte[] alfa, byte[] beta) {
        return bs(alfa, beta);
    }

    /**
     * Used by both wrapPayload and unwrapPayload, once for each of the three keys.
     */
    private static byte[] transform2E(byte[] alfa, byte[] beta) {
        return v(alfa, beta);
    }

    private static byte[] transform2C(byte[] alfa, byte[] beta) {
        return al(alfa, beta);
    }

    private static byte[] transform2B(byte[] alfa, byte[] beta) {
        return t(alfa, beta);
    }

    private static byte[] transform2A(byte[] alfa, byte[] beta) {
        return ar(alfa, beta);
    }

    private static byte[] transform1E(byte[] alfa) {
        return x(alfa);
    }

    private static byte[] transform1D(byte[] alfa) {
        return q(alfa);
    }

    private static byte[] transform1B(byte[] alfa) {
        return n(alfa);
    }

    private static byte[] transform1A(byte[] alfa) {
        return o(alfa);
    }

    private static byte[] transformBytesB(byte[] alfa) {
        return ay(alfa);
    }

    private static int count(byte[] alfa) {
        return at(alfa);
    }

    private static boolean check(byte[] alfa, int beta) {
        return az(alfa, beta);
    }

    private static byte[] random() {
        return an();
    }

    private static String name() {
        return aw();
    }

    private static String version() {
        return bw();
    }

    private static byte[] sha1Digest(byte[] data) {
        return au(data);
    }

    private static byte[] sha256Digest(byte[] data) {
        return av(data);
    }

    private static byte[] transformBytesA(byte[] data) {
        return ax(data);
    }

    private static byte[] transformStr(String alfa, byte[] beta) {
        return bx(alfa, beta);
    }

    // Splits the native result into two equal halves and clears the source buffer.
    private static TransactionCryptograms splitCryptograms(byte[] raw) {
        // Integer division gives the half length. A 16-byte result yields bytes 0-7 and 8-15; with
        // an odd length such as 17, the final byte goes into neither half.
        final int length = raw.length / 2;
        final byte[] umdCryptogram = new byte[length];
        final byte[] mdCryptogram = new byte[length];

        WalletPlatform.copyBytes(raw, 0, umdCryptogram, 0, length);
        WalletPlatform.copyBytes(raw, length, mdCryptogram, 0, length);

        // This must come after both copies, because the halves are read out of raw.
        WalletPlatform.zeroize(raw);

        // The getters return the same arrays on every call, so a change made by one caller is seen
        // by later callers.
        return new TransactionCryptograms() {
            @Override
            public byte[] getUmdCryptogram() {
                return umdCryptogram;
            }

            @Override
            public byte[] getMdCryptogram() {
                return mdCryptogram;
            }
        };
    }
}
