/*
 * Builds WalletPreferencesInteractorImpl through its factory from dynamic-proxy repositories and
 * checks the lists of wallet states it emits. Each proxy turns a call into a string of the method
 * name plus its first argument, so each fake answers by matching text. A shared flag links the
 * Google Pay fake's two methods: the availability answer sets it, and later eligibility reads
 * return it. This is how the test observes the states being read again after Google Pay becomes
 * the default.
 */
package app.factories.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.di.transactions.GooglePayRepository;
import app.feature3.FeatureRepository;
import app.overview.nodes.NodeView;
import app.wallet4.WalletRepository;
import com.belleto.mobile.business.cards.token.WalletId;
import com.belleto.mobile.business.cards.wallet.preferences.WalletPreferencesInteractorImpl;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wallet's preferences (WalletPreferencesInteractorImpl, as its factory makes it): the
 * default payment app of the phone, this app's wallet first and Google Pay beside it only where the
 * Google Pay feature is on; once a wallet is made the default, the states are read again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPreferencesTest {

    /**
     * Starts false, and each test gets its own instance, so every test begins with Google Pay not
     * the default.
     */
    private final AtomicBoolean googlePayIsDefault = new AtomicBoolean(false);

    /**
     * Renders each proxied call as its name alone or as "name firstArg". For example,
     * isFeatureEnabled("feature_google_pay") becomes "isFeatureEnabled feature_google_pay";
     * further arguments are dropped.
     */
    private static <T> T answering(Class<T> type, java.util.function.Function<String, Object> answer) {
        return type.cast(Proxy.newProxyInstance(WalletPreferencesTest.class.getClassLoader(), new Class<?>[] {type},
            (proxy, method, args) -> answer.apply(method.getName() + (args == null ? "" : " " + args[0]))));
    }

    private WalletPreferencesInteractorImpl preferences(boolean googlePayFeature) {
        // Any call other than isDefaultPaymentApplication fails the test, and the answer always
        // reports this app as the default.
        WalletRepository wallet = answering(WalletRepository.class, call -> {
            assertEquals("isDefaultPaymentApplication", call);
            return Single.just(true);
        });
        GooglePayRepository googlePay = answering(GooglePayRepository.class, call -> {
            switch (call) {
                case "isDeviceEligible":
                    // fromCallable reads the flag at each subscription, not when the Single is
                    // built, so a read after the flag flips returns true.
                    return Single.fromCallable(googlePayIsDefault::get);
                case "isGooglePayAvailable":
                    // Google Pay asks to become the phone's default payment app, and the user agrees
                    googlePayIsDefault.set(true);
                    return Single.just(true);
                default:
                    throw new AssertionError(call);
            }
        });
        // Only the Google Pay feature follows the parameter. Every other feature query answers
        // false, and calls that are not feature queries get null.
        FeatureRepository features = answering(FeatureRepository.class, call -> call.equals("isFeatureEnabled feature_google_pay")
            ? googlePayFeature : call.startsWith("isFeatureEnabled") ? false : null);
        return WalletPreferencesInteractorFactory.newInstance(wallet, googlePay, features, answering(NodeView.class, call -> null));
    }

    @Test
    public void googlePayIsListedBesideThisWalletOnlyWithItsFeatureAndShowsOnceMadeTheDefault() {
        TestObserver<List<WalletState>> onlyThisWallet = preferences(false).observeWalletStates().test();
        onlyThisWallet.assertValue(List.of(new WalletState(WalletId.BELLETO, true)));

        WalletPreferencesInteractorImpl preferences = preferences(true);
        TestObserver<List<WalletState>> states = preferences.observeWalletStates().test();
        states.assertValue(List.of(new WalletState(WalletId.BELLETO, true), new WalletState(WalletId.GOOGLE, false)));

        // The final assertion can hold only if isGooglePayAvailable has run by then, because only
        // that answer sets the flag. The main looper is drained so the newest list is emitted
        // before it is checked.
        preferences.showWalletDetails(WalletId.GOOGLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(new WalletState(WalletId.BELLETO, true), new WalletState(WalletId.GOOGLE, true)),
            states.values().get(states.values().size() - 1));
    }
}
