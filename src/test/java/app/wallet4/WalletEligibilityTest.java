/*
 * Builds a device repository through LockScreenFactory on the Robolectric application and reads
 * its stored eligibility. It runs WalletEligibilityUseCase from AuthenticatedSessionFactory with a
 * proxy feature repository and a wallet delete stream that counts its runs. Each test checks what
 * get() returns and what eligibility the repository holds afterwards. With the feature on, the
 * device stays Eligible and nothing is deleted. With it off, the answer is false, NotEligible with
 * FEATURE_DISABLED is stored and one deletion runs. A stored Unknown leads to a check that stores
 * NotEligible with NO_NFC.
 */
package app.wallet4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import app.device2.LockScreenFactory;
import app.device3.DeviceRepository;
import app.device3.EligibilityResult;
import app.feature3.FeatureRepository;
import app.preferences3.AppPreferences;
import app.router.StreamProvider;
import io.reactivex.Completable;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallet eligibility (WalletEligibilityUseCase, the root's check at start) over the
 * device repository's stored eligibility.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletEligibilityTest {

    private DeviceRepository deviceRepository;

    /**
     * Counts subscriptions to the delete stream; each test instance starts at 0.
     */
    private final AtomicInteger walletDeletions = new AtomicInteger();

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        // Rebuilt before each test on the current application, so each use case reads a freshly
        // created repository.
        deviceRepository = LockScreenFactory.newInstance(application,
                (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE),
                AppPreferences.Companion.create(f1.b_2.a(application)));
    }

    private WalletEligibilityUseCase useCase(boolean walletFeatureOn) {
        // Answers true only when the flag is on and the first argument is feature_cards_wallet. A
        // method called with no arguments would fail on args[0]. The result is a Boolean, so
        // boolean-returning methods unbox it.
        FeatureRepository features = (FeatureRepository) Proxy.newProxyInstance(
                FeatureRepository.class.getClassLoader(), new Class<?>[] {FeatureRepository.class},
                (proxy, method, args) -> walletFeatureOn && "feature_cards_wallet".equals(args[0]));
        StreamProvider<Completable> deleteWallet = new StreamProvider<Completable>() {
            @Override
            public Completable invoke() {
                // fromAction defers the increment until subscription, so the count shows whether
                // the use case actually ran the deletion.
                return Completable.fromAction(walletDeletions::incrementAndGet);
            }
        };
        return AuthenticatedSessionFactory.newInstance(deviceRepository, features, deleteWallet);
    }

    private EligibilityResult stored() {
        // Takes the first eligibility the repository emits, read after the use case has finished.
        return deviceRepository.getEligibilityResult().blockingFirst();
    }

    @Test
    public void eligibleDeviceStaysEligibleWhileTheWalletFeatureIsOn() {
        assertTrue(useCase(true).get().blockingGet());
        assertEquals(EligibilityResult.Eligible.INSTANCE, stored());
        assertEquals(0, walletDeletions.get());
    }

    @Test
    public void walletFeatureOffMakesAnEligibleDeviceIneligibleAndDeletesTheWallet() {
        assertFalse(useCase(false).get().blockingGet());
        // FEATURE_DISABLED is the reason stored when the feature is off, as opposed to NO_NFC in
        // the test below.
        assertEquals(new EligibilityResult.NotEligible(
                EligibilityResult.IneligibleReason.FEATURE_DISABLED), stored());
        assertEquals(1, walletDeletions.get());
    }

    @Test
    public void undeterminedDeviceIsCheckedForNfc() {
        // Stores Unknown first, so the use case has to check the device instead of keeping an
        // earlier verdict; the assertions below expect that check to yield NO_NFC.
        deviceRepository.saveEligibility(EligibilityResult.Unknown.INSTANCE).blockingAwait();

        assertFalse(useCase(true).get().blockingGet());
        assertEquals(new EligibilityResult.NotEligible(EligibilityResult.IneligibleReason.NO_NFC),
                stored());
    }
}
