/*
 * Feeds biometric results into the payment authentication interactor and reads what it reports.
 * Each case builds a new interactor over a wallet proxy whose authenticate call returns a given
 * Completable. It is attached through SigningRouter so the interactor can show and hide signing,
 * and the view calls and the reported result land in one events list. resultOf demands exactly
 * three events, signing shown then signing hidden then the result, and returns that third one.
 */
package signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.architect.Router;
import app.common.ViewManager;
import app.device3.RootDetection;
import app.wallet4.WalletRepository;
import com.belleto.mobile.business.authentication.BiometricResult;
import com.belleto.mobile.business.authentication.BiometricResult.BiometricError;
import com.belleto.mobile.business.cards.wallet.payment.auth.WalletPaymentAuthenticationInteractorImpl;
import functional.util.Either;
import io.reactivex.Completable;
import java.lang.reflect.Proxy;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tap to pay above the low-value limit is confirmed with biometrics
 * (WalletPaymentAuthenticationInteractorImpl, as its factory makes it): the signing shows while the
 * prompt is up; a signature counts only once the wallet accepts the authentication; a cancelled or
 * timed-out prompt is retried as the user saw it, a prompt that failed unseen (lockout, hardware)
 * asks for a reset, and a permanent failure or a rooted device cancels the signing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPaymentSigningTest {

    /**
     * Shared by SigningRouter's view calls and the interactor's result callback, so it captures
     * their relative order.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * A router that is also the interactor's SignatureView, so the interactor's show and hide
     * calls are logged here.
     */
    private final class SigningRouter extends Router implements SignatureView {
        SigningRouter(WalletPaymentAuthenticationInteractorImpl interactor) {
            super(interactor, new ViewManager(), null);
        }

        @Override
        public void showSigning() {
            events.add("signing shown");
        }

        @Override
        public void hideSigning() {
            events.add("signing hidden");
        }
    }

    private static WalletRepository wallet(Completable authentication) {
        return (WalletRepository) Proxy.newProxyInstance(WalletPaymentSigningTest.class.getClassLoader(),
            new Class<?>[] {WalletRepository.class}, (proxy, method, args) -> {
                // Default interface methods run their own body, so only abstract calls reach the
                // assertion; authenticate returns the given Completable and any other abstract
                // call fails the test.
                if (method.isDefault()) {
                    return java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args);
                }
                assertEquals("authenticate", method.getName());
                return authentication;
            });
    }

    private WalletPaymentAuthenticationInteractorImpl signing(Completable authentication) {
        WalletPaymentAuthenticationInteractorImpl signing = WalletPaymentAuthenticationInteractorFactory.newInstance(
            wallet(authentication), events::add);
        // The router is attached and the looper idled before the interactor is returned, so
        // showAuthenticated runs on an attached interactor.
        new SigningRouter(signing).attach(m9.c_2.E1(), "", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        return signing;
    }

    private Object resultOf(Completable authentication, BiometricResult biometric) {
        events.clear();
        signing(authentication).showAuthenticated(biometric);
        // Signing is shown and then hidden for every outcome, before the result is reported.
        assertEquals(List.of("signing shown", "signing hidden"), events.subList(0, 2));
        assertEquals(3, events.size());
        return events.get(2);
    }

    private static BiometricResult failed(BiometricError error) {
        return new BiometricResult.Failed(new Either.Right<>(error));
    }

    @Test
    public void aSignatureCountsOnceTheWalletAcceptsTheAuthentication() throws Exception {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        // A completed wallet authentication turns the signed result into Success with the same
        // Signature; a failing one turns it into Cancelled.
        assertEquals(new SignatureResult.Success(signature),
            resultOf(Completable.complete(), new BiometricResult.SignedResult(signature)));
        assertSame(SignatureResult.Cancelled.INSTANCE,
            resultOf(Completable.error(new IllegalStateException("wallet locked")), new BiometricResult.SignedResult(signature)));
    }

    @Test
    public void aFailedPromptIsRetriedAsSeenResetWhenUnseenAndCancelledForGood() {
        // USER_CANCELED maps to a retry flagged false and LOCKOUT to one flagged true.
        // LOCKOUT_PERMANENT and a RootDetection value on the Left side both cancel.
        assertEquals(new SignatureResult.RetryableError(false), resultOf(Completable.complete(), failed(BiometricError.USER_CANCELED)));
        assertEquals(new SignatureResult.RetryableError(true), resultOf(Completable.complete(), failed(BiometricError.LOCKOUT)));
        assertSame(SignatureResult.Cancelled.INSTANCE, resultOf(Completable.complete(), failed(BiometricError.LOCKOUT_PERMANENT)));
        assertSame(SignatureResult.Cancelled.INSTANCE, resultOf(Completable.complete(),
            new BiometricResult.Failed(new Either.Left<>(RootDetection.values()[0]))));
    }
}
