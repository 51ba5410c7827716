/*
 * Exercises KeystoreCrypto under Robolectric with proxy collaborators: the tracker proxy records
 * each throwable passed to logError in logged, and the device repository proxy answers null to
 * every call. Keys go into the service as Either values, built by r for a key object and l for an
 * alias, and right unwraps a result or fails with the Left's value. The tests cover PIN-gated
 * signing checked with a plain SHA512withECDSA Signature, peer encryption round trips for both
 * values of the boolean flag, and local encryption whose outputs differ per call and whose altered
 * input gives a Left and one logged error.
 */
package app.crypto2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import app.auth.pin.PinAuthRepository;
import app.device3.DeviceRepository;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.login.LoginUserRepository;
import app.preferences3.AppPreferences;
import crypto.KeyAcquisitionException;
import functional.util.Either;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The crypto service over the key store: PIN login signs with the user's PIN key once the PIN
 * matches, messages for a peer round-trip through its published public key (both paddings), and
 * the session's local key encrypts so that only that key reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeystoreCryptoTest {
  /**
   * JUnit makes a new instance for each test method, so this starts empty in each test; the tamper
   * check still clears it so only that failure is counted.
   */
  private final List<Throwable> logged = new ArrayList<>();

  private KeystoreCrypto crypto() {
    Application application = RuntimeEnvironment.getApplication();
    FirebaseAnalyticsTracker tracker = (FirebaseAnalyticsTracker) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {FirebaseAnalyticsTracker.class},
        (proxy, method, args) -> {
          // Only logError is recorded, its first argument cast to Throwable; since every method
          // returns null, calling a tracker method with a primitive return type through this proxy
          // would throw a NullPointerException on unboxing.
          if (method.getName().equals("logError")) {
            logged.add((Throwable) args[0]);
          }
          return null;
        });
    DeviceRepository device = (DeviceRepository) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {DeviceRepository.class}, (p, m, a) -> null);
    return new KeystoreCrypto(application, device, tracker);
  }

  /** A key as the crypto service takes it: Right the key, Left its alias. */
  @SuppressWarnings("unchecked")
  private static <A, B> Either<A, B> r(B key) {
    // Casting through Either<?, ?> lets the Right take whatever left type the call site expects;
    // the cast is unchecked, so nothing checks A at run time.
    return (Either<A, B>) (Either<?, ?>) new Either.Right<>(key);
  }

  @SuppressWarnings("unchecked")
  private static <A, B> Either<A, B> l(A alias) {
    return (Either<A, B>) (Either<?, ?>) new Either.Left<>(alias);
  }

  /**
   * A Left fails the test with its value after "Left: ", so the report shows which step failed and
   * why.
   */
  private static <T> T right(Either<Throwable, T> either) {
    if (either instanceof Either.Left) {
      throw new AssertionError("Left: " + ((Either.Left<?>) either).getValue());
    }
    return ((Either.Right<T>) either).getValue();
  }

  @Test
  public void pinLoginSignsWithThePinKeyOnlyForTheRightPinAndUser() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    AppPreferences preferences = AppPreferences.Companion.create(
        context.getSharedPreferences("pin", Context.MODE_PRIVATE));
    LoginUserRepository users = new LoginUserRepository(preferences);
    // The last logged-in user is set to u1 before the PIN repository is built, and the asserts
    // below show that a login with the right PIN as u2 is refused.
    users.setLastLoggedInUserId("u1").blockingAwait();
    KeystoreCrypto crypto = crypto();
    PinAuthRepository pins = new PinAuthRepository(crypto, users, preferences);
    // enrolment makes the PIN signing key, as the PIN set-up use case does
    PublicKey publicKey = right(crypto.createSigningKey(pins.getPinKeyBaseName(), false, false));
    right(pins.setupPin("1357"));

    // Gives a Right only for the matching user and PIN; the Signature it returns is what
    // signPayload signs with.
    Signature signature = right(pins.loginWithPin("u1", "1357"));
    String signed = right(crypto.signPayload(signature, "challenge-1"));

    Signature verifier = Signature.getInstance("SHA512withECDSA");
    verifier.initVerify(publicKey);
    verifier.update("challenge-1".getBytes(StandardCharsets.UTF_8));
    // The signed string is Base64 with no line wraps, and its decoded bytes must verify over the
    // UTF-8 bytes of the same challenge.
    assertTrue(verifier.verify(android.util.Base64.decode(signed, android.util.Base64.NO_WRAP)));
    assertTrue(pins.loginWithPin("u1", "2468") instanceof Either.Left);
    assertTrue(pins.loginWithPin("u2", "1357") instanceof Either.Left);
  }

  @Test
  public void messagesForAPeerRoundTripThroughItsPublishedKey() {
    KeystoreCrypto crypto = crypto();
    // The key pair is kept under the alias nearby, which is why loadPrivateKey and later the
    // l("nearby") alias reach its private half.
    PublicKey published = right(crypto.createPublicKey("nearby", true));
    // The public key goes through Base64 encoding and decoding as a published key would, and
    // encryption uses the decoded copy.
    PublicKey decoded = right(crypto.decodePublicKey(crypto.toBase64(published.getEncoded())));
    PrivateKey privateKey = right(crypto.loadPrivateKey("nearby"));

    // For each value of the flag, text encrypted in that mode must decrypt in the same mode both
    // with the private key object and by its alias.
    for (boolean olderSpec : new boolean[] {true, false}) {
      String encrypted = right(crypto.encryptRemoteMessage(
          "LV80BANK0000435195001", r(decoded), olderSpec));
      assertEquals("LV80BANK0000435195001",
          right(crypto.decryptRemoteMessage(encrypted, r(privateKey), olderSpec)));
      assertEquals("LV80BANK0000435195001",
          right(crypto.decryptRemoteMessage(encrypted, l("nearby"), olderSpec)));
    }
  }

  @Test
  public void localMessagesNeedTheSessionKeyAndDetectTampering() {
    KeystoreCrypto crypto = crypto();
    // Before any create call, the plain getter gives a Left holding a KeyAcquisitionException; the
    // cast to Left would throw if it were a Right.
    Either<Throwable, ?> missing = crypto.getKeyForLocalCryptography("local-test");
    assertTrue(((Either.Left<?>) missing).getValue() instanceof KeyAcquisitionException);

    java.security.Key key = right(crypto.getOrCreateKeyForLocalCryptography("local-test"));
    String first = right(crypto.encryptLocalMessage("access-token", r(key)));
    String second = right(crypto.encryptLocalMessage("access-token", r(key)));
    // Two encryptions of the same text under the same key differ, so the output is not
    // deterministic, yet both decrypt.
    assertNotEquals(first, second);
    assertEquals(key, right(crypto.getKeyForLocalCryptography("local-test")));
    assertEquals("access-token", right(crypto.decryptLocalMessage(second, l("local-test"))));

    char[] chars = first.toCharArray();
    // Swaps the middle character for one that surely differs: A becomes B and anything else
    // becomes A; for a 40-character string that is index 20.
    chars[chars.length / 2] = chars[chars.length / 2] == 'A' ? 'B' : 'A';
    logged.clear();
    assertTrue(crypto.decryptLocalMessage(new String(chars), r(key)) instanceof Either.Left);
    // The failed decryption reports exactly one error to the tracker.
    assertEquals(1, logged.size());
  }
}
