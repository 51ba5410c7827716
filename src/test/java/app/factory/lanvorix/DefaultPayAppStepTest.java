/*
 * Creates the default-pay-app step through WalletOnboardingDefaultPayFactory, using a proxied
 * WalletRepository and a navigator that logs each callback into one list. Each step is attached
 * with a Router and the main looper is drained. Tests compare the whole ordered log. A phone where
 * this app already pays by default logs only a skip. Otherwise, cancelling and dismissing decide
 * what is logged.
 */
package app.factory.lanvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.architect.Router;
import app.common.ViewManager;
import app.wallet4.WalletRepository;
import com.belleto.mobile.business.cards.wallet.onboarding.defaultpay.LanvoRixDefaultPayAppInteractorImpl;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import wallet.onboarding.StepNavigator;

/**
 * Wallet onboarding's default-pay-app step (LanvoRixDefaultPayAppInteractorImpl, as its
 * factory makes it): a phone where this app already pays by default skips the step on arrival;
 * cancelling skips it only once the wallet is registered; dismissing the explanation completes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultPayAppStepTest {

    /**
     * Every step created within a test shares this log, so in the second test the entries from
     * both steps add up.
     */
    private final List<String> steps = new ArrayList<>();

    /**
     * Each callback adds one word; "back" and "start" never appear in the expected logs.
     */
    private final StepNavigator navigator = new StepNavigator() {
        @Override
        public void onBackPressed() {
            steps.add("back");
        }

        @Override
        public void onStart() {
            steps.add("start");
        }

        @Override
        public void onComplete2() {
            steps.add("complete");
        }

        @Override
        public void onSkip() {
            steps.add("skip");
        }
    };

    /** The wallet as the step asks it: whether this app pays by default, whether the wallet is registered. */
    private static WalletRepository wallet(boolean defaultPaymentApp, boolean registered) {
        // Only these two queries are answered. Any other WalletRepository call fails the test with
        // the method's name.
        return (WalletRepository) Proxy.newProxyInstance(DefaultPayAppStepTest.class.getClassLoader(),
            new Class<?>[] {WalletRepository.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "isDefaultPaymentApplication":
                        return Single.just(defaultPaymentApp);
                    case "isWalletEnabled":
                        return Single.just(registered);
                    default:
                        throw new AssertionError(method.getName());
                }
            });
    }

    private LanvoRixDefaultPayAppInteractorImpl shownStep(WalletRepository wallet) {
        LanvoRixDefaultPayAppInteractorImpl step = WalletOnboardingDefaultPayFactory.newInstance(wallet, navigator);
        // The first test's skip comes from this attach and the idle alone, since that test calls
        // nothing else on the step. Idling lets the wallet Singles deliver before the caller reads
        // the log.
        new Router(step, new ViewManager(), null).attach(m9.c_2.E1(), "", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        return step;
    }

    @Test
    public void theStepIsSkippedWhereThisAppAlreadyPaysByDefault() {
        shownStep(wallet(true, false));
        assertEquals(List.of("skip"), steps);
    }

    @Test
    public void cancellingSkipsOnlyARegisteredWalletsStepAndDismissingCompletesIt() {
        LanvoRixDefaultPayAppInteractorImpl unregistered = shownStep(wallet(false, false));
        // With an unregistered wallet, cancelling adds nothing to the log.
        unregistered.onCancel();
        assertEquals(List.of(), steps);

        LanvoRixDefaultPayAppInteractorImpl registered = shownStep(wallet(false, true));
        // With a registered wallet, cancelling logs one skip. The unregistered step added nothing,
        // so the log holds exactly that.
        registered.onCancel();
        assertEquals(List.of("skip"), steps);

        // Dismissing after the skip appends "complete", keeping the earlier entry.
        registered.onDismiss();
        assertEquals(List.of("skip", "complete"), steps);
    }
}
