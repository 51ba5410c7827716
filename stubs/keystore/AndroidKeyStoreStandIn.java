package keystore;

import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in of Android's key store ("AndroidKeyStore"), the device's key store that Robolectric, the
 * host here, doesn't have. It is a JCA provider of that name: KeyStore "AndroidKeyStore", key pair
 * generators "EC" and "RSA" and the key generator "AES", each taking Android's KeyGenParameterSpec
 * (read by reflection, since the JVM loads this provider outside Robolectric's class loader). Keys
 * are made by the JDK and kept in this process's memory under their aliases; user authentication
 * (biometrics) that a spec asks for is not enforced, as there is no device to authenticate on.
 * The build lists it in build/keystore.security, handed to the JVM as java.security.properties.
 */
public final class AndroidKeyStoreStandIn extends Provider {
  private static final Map<String, Object> KEYS = new ConcurrentHashMap<>();

  public AndroidKeyStoreStandIn() {
    super("AndroidKeyStore", "1.0", "Stand-in of Android's key store");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyPairGenerator.EC", EcGenerator.class.getName());
    put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
  }

  private static Object specValue(AlgorithmParameterSpec spec, String getter) {
    try {
      Method method = spec.getClass().getMethod(getter);
      return method.invoke(spec);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Not a KeyGenParameterSpec: " + spec, e);
    }
  }

  /** The public key of a key pair, as the key store's certificate gives it. */
  private static final class KeyCertificate extends Certificate {
    private final PublicKey publicKey;

    KeyCertificate(PublicKey publicKey) {
      // Unlike Android's X509Certificate entries, this bare Certificate can't be cast to
      // X509Certificate, and getEncoded gives the public key's encoding.
      super("X.509");
      this.publicKey = publicKey;
    }

    @Override
    public byte[] getEncoded() {
      return publicKey.getEncoded();
    }

    /**
     * Any key passes without a check, unlike a real certificate's signature check.
     */
    @Override
    public void verify(PublicKey key) {
    }

    @Override
    public void verify(PublicKey key, String sigProvider) {
    }

    @Override
    public String toString() {
      return "Key store certificate of " + publicKey.getAlgorithm() + " key";
    }

    @Override
    public PublicKey getPublicKey() {
      return publicKey;
    }
  }

  public static final class Store extends KeyStoreSpi {
    @Override
    public Key engineGetKey(String alias, char[] password) {
      Object entry = KEYS.get(alias);
      return entry instanceof KeyPair ? ((KeyPair) entry).getPrivate() : (Key) entry;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      Certificate certificate = engineGetCertificate(alias);
      return certificate == null ? null : new Certificate[] {certificate};
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      Object entry = KEYS.get(alias);
      return entry instanceof KeyPair ? new KeyCertificate(((KeyPair) entry).getPublic()) : null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      // Gives the call's time, not, as Android does, the key's creation time.
      return KEYS.containsKey(alias) ? new Date() : null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      KEYS.put(alias, key instanceof PrivateKey && chain != null && chain.length > 0
          ? new KeyPair(chain[0].getPublicKey(), (PrivateKey) key) : key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException("Encoded keys are not imported");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      // Android keeps certificate-only entries; this stub refuses them.
      throw new UnsupportedOperationException("Certificates are not imported");
    }

    @Override
    public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      for (Map.Entry<String, Object> entry : KEYS.entrySet()) {
        if (entry.getValue() instanceof KeyPair
            && ((KeyPair) entry.getValue()).getPublic().equals(cert.getPublicKey())) {
          return entry.getKey();
        }
      }
      return null;
    }

    /**
     * Android throws on storing to a stream; here it does nothing.
     */
    @Override
    public void engineStore(java.io.OutputStream stream, char[] password) {
    }

    @Override
    public void engineLoad(java.io.InputStream stream, char[] password) {
    }
  }

  private abstract static class PairGenerator extends KeyPairGeneratorSpi {
    private final String algorithm;

    private String alias;

    private AlgorithmParameterSpec parameters;

    private int keySize;

    PairGenerator(String algorithm) {
      this.algorithm = algorithm;
    }

    abstract AlgorithmParameterSpec defaultParameters(int keySize);

    @Override
    public void initialize(int keysize, SecureRandom random) {
      throw new IllegalArgumentException("The key store needs a KeyGenParameterSpec");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      if (params == null) {
        throw new InvalidAlgorithmParameterException("The key store needs a KeyGenParameterSpec");
      }
      // Only alias, parameter spec and key size are read; purposes, digests, paddings and
      // validity, which Android enforces, are ignored.
      alias = (String) specValue(params, "getKeystoreAlias");
      parameters = (AlgorithmParameterSpec) specValue(params, "getAlgorithmParameterSpec");
      keySize = (Integer) specValue(params, "getKeySize");
    }

    @Override
    public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
        generator.initialize(parameters != null ? parameters : defaultParameters(keySize));
        // Keys from the JDK give their key material through getEncoded, whereas Android key store
        // keys give null.
        KeyPair pair = generator.generateKeyPair();
        KEYS.put(alias, pair);
        return pair;
      } catch (java.security.GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  public static final class EcGenerator extends PairGenerator {
    public EcGenerator() {
      super("EC");
    }

    @Override
    AlgorithmParameterSpec defaultParameters(int keySize) {
      // Size 224 gives secp256r1 here, where Android's key store makes a P-224 key.
      return new ECGenParameterSpec(keySize == 384 ? "secp384r1"
          : keySize == 521 ? "secp521r1" : "secp256r1");
    }
  }

  public static final class RsaGenerator extends PairGenerator {
    public RsaGenerator() {
      super("RSA");
    }

    @Override
    AlgorithmParameterSpec defaultParameters(int keySize) {
      return new RSAKeyGenParameterSpec(keySize > 0 ? keySize : 2048, RSAKeyGenParameterSpec.F4);
    }
  }

  public static final class AesGenerator extends KeyGeneratorSpi {
    private String alias;

    private int keySize;

    @Override
    protected void engineInit(SecureRandom random) {
      throw new IllegalArgumentException("The key store needs a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      if (params == null) {
        throw new InvalidAlgorithmParameterException("The key store needs a KeyGenParameterSpec");
      }
      alias = (String) specValue(params, "getKeystoreAlias");
      keySize = (Integer) specValue(params, "getKeySize");
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
      throw new IllegalArgumentException("The key store needs a KeyGenParameterSpec");
    }

    @Override
    protected SecretKey engineGenerateKey() {
      try {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // An unset size (-1) becomes 256 bits here; Android's key store defaults AES to 128.
        generator.init(keySize > 0 ? keySize : 256);
        SecretKey key = generator.generateKey();
        KEYS.put(alias, key);
        return key;
      } catch (java.security.GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
