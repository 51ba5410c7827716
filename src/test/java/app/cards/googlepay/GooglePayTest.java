/*
 * Drives Google Pay push provisioning against a bank server started for each test, on a host
 * without a Google Pay wallet. The @Before steps run in a fixed order: start the bank, sign in,
 * create the wallet tables, build the token store, and build the card repository over that store
 * so that queryCardDetails hands the cards' tokens to it. It then picks the first card, fetches
 * that card's tokens with renewToken, and builds the navigator. Tests push the card through
 * MeaCardProvisioner, compare the bank's Google tokens with what the phone's Google Pay holds, and
 * run the full provisioning path, reading results from callbacks once the main looper has run.
 */
package app.cards.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import app.crypto.CryptoService;
import app.di3.MainLooperWait;
import app.device2.DeviceRepositoryImpl;
import app.di.providers3.ComposedModuleFactory;
import app.di.providers3.MobileAppIdStore;
import app.di.providers3.ServiceOrderingApi;
import app.di.providers3.ServiceOrderingRepository;
import app.di.providers3.SystemPushMessageRepository;
import app.factories.core3.DataInteractorFactory;
import app.factories.core3.ProfileInteractorFactory;
import app.preferences3.AppPreferences;
import com.squareup.moshi.Moshi;
import push.PushServiceRepository;
import android.content.ActivityNotFoundException;
import android.os.Looper;
import app.card2.CardApi;
import app.card2.CardRemoteRepository;
import app.card2.ComponentFactory;
import app.card2.ViewModelFactory;
import app.cards.token.DigitizedTokenApi;
import app.cards.token.DigitizedTokenRepository;
import app.cards.token.TokenDataFactory;
import app.cards.token.TokenInteractorFactory;
import app.db.DatabaseRegistry;
import app.db.WalletDatabaseSchema;
import app.db.d4_2;
import app.device3.LifecycleSource;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.di.transactions.ProvisionResult;
import app.di.transactions.TokenActionResult;
import app.di.transactions.TransactionsInteractorFactory;
import app.factories.authentication.BankSession;
import app.feature3.FeatureRepository;
import app.locale.LanguageRepository;
import app.lockscreen.AppNavigator;
import app.router.ResultMapper;
import app.router.StreamProvider;
import app.wallet4.WalletRepository;
import com.belleto.mobile.business.util.RequirementNotSatisfiedException;
import functional.util.Absent;
import functional.util.Optional;
import functional.util.Present;
import io.reactivex.Observable;
import app.lockscreen.ExternalActivityManager;
import app.wellaro.provisioning.MeaCardProvisioner;
import bankserver.BankServer;
import com.belleto.mobile.business.cards.token.WalletId;
import com.sybetra.mpp.MeaPushProvisioning;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Google Pay: a card is pushed to Google Pay through the push provisioning library
 * (MeaCardProvisioner over MeaPushProvisioning), and the bank's Google Pay tokens of the cards count
 * as on this phone only while Google Pay itself holds them (ObserveGooglePayTokens, and the removal
 * of a card's token, RemoveCardGooglePayToken). This host has no Google Pay wallet (the tap-and-pay
 * stand-in), so a push fails and no token is on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GooglePayTest {

    /**
     * Started in fetchTheCardsAndTokens and stopped in stopBank, so each test has a bank of its
     * own.
     */
    private BankServer bank;
    private DigitizedTokenRepository tokens;
    private CardRemoteRepository cards;
    private AppNavigator navigator;
    private String cardId;
    private BankSession session;

    private static <T> T answering(Class<T> type, Object answer) {
        return type.cast(Proxy.newProxyInstance(GooglePayTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answer));
    }

    @Before
    public void fetchTheCardsAndTokens() throws IOException {
        bank = BankServer.startForApp();
        session = BankSession.signIn();
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
        WalletDatabaseSchema.createTables(DatabaseRegistry.getDatabase().getWritableDatabase());
        // This token store is passed to the card repository below, so tokens fetched with the
        // cards and tokens fetched by renewToken land in the same place.
        tokens = TokenInteractorFactory.newInstance(session.api(DigitizedTokenApi.class), TokenDataFactory.newToken());
        cards = ViewModelFactory.newInstance(session.api(CardApi.class), answering(FeatureRepository.class, true),
                ComponentFactory.newInstance(answering(FirebaseAnalyticsTracker.class, "")), tokens,
                answering(LanguageRepository.class, null));
        cards.queryCardDetails(session.firstCustomerId(), null).blockingGet();
        // The first listed card is the one every test pushes or removes.
        cardId = cards.observeAllCards().blockingFirst().get(0).getCardId();
        // Fetches that card's tokens from the bank; the second test expects this to leave exactly
        // one Google token.
        tokens.renewToken(cardId).blockingGet();
        // The LifecycleSource proxy answers true to every call; until a test subscribes an
        // activity to getActivityActions, the navigator has nothing to start Google Pay from.
        navigator = new AppNavigator(RuntimeEnvironment.getApplication(),
                answering(LifecycleSource.class, true), Collections.emptySet());
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    /**
     * Subscribes to the push, then runs everything queued on the main looper so the callback can
     * set the result; returns null if no result has come by then.
     */
    private ProvisionResult push(MeaCardProvisioner googlePay) {
        AtomicReference<ProvisionResult> result = new AtomicReference<>();
        // The card secret and the display name are fixed strings passed along with the card id.
        googlePay.pushCardToGooglePay(cardId, "card-secret", "Debit card").subscribe(result::set);
        shadowOf(Looper.getMainLooper()).idle();
        return result.get();
    }

    @Test
    public void aPushToGooglePayNeedsTheAppOnScreenAndGooglePaysWallet() throws Exception {
        MeaCardProvisioner googlePay = new MeaCardProvisioner(RuntimeEnvironment.getApplication(), navigator,
                new ExternalActivityManager());

        // nothing on screen to start Google Pay from
        ProvisionResult offScreen = push(googlePay);
        // The cast fails the test unless the result is UnknownError; the error inside shows that
        // no activity could be started.
        assertTrue(((ProvisionResult.UnknownError) offScreen).getError() instanceof ActivityNotFoundException);

        // on screen: the push provisioning library starts and asks Google Pay for its wallet
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every activity action the navigator emits from now on runs against this live activity.
        navigator.getActivityActions().subscribe(action -> action.invoke(activity));
        ProvisionResult noWallet = push(googlePay);
        // This push initializes the library, whatever the wallet then answers.
        assertTrue(MeaPushProvisioning.isInitialized());
        // the push's activity result is told apart by its request code, 3, from the token deletion's, 4
        assertTrue(MeaPushProvisioning.GooglePay.isPushCardRequestCode(3));
        assertFalse(MeaPushProvisioning.GooglePay.isPushCardRequestCode(4));
        // Google Pay answers TAP_AND_PAY_NO_ACTIVE_WALLET
        assertTrue(((ProvisionResult.UnknownError) noWallet).getError().getMessage().contains("15002"));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void theBanksGooglePayTokenIsNotOnAPhoneWhoseGooglePayLacksIt() {
        MeaCardProvisioner googlePay = new MeaCardProvisioner(RuntimeEnvironment.getApplication(), navigator,
                new ExternalActivityManager());
        assertEquals(1, tokens.observeAllTokensForWallet(WalletId.GOOGLE).blockingFirst().size());

        // Google Pay holds no token here, so the bank's one token yields an empty list.
        assertTrue(new ObserveGooglePayTokens(cards, googlePay, tokens).invoke().blockingFirst().isEmpty());

        // removing the card from Google Pay: there is no token here to remove, the bank's stays
        ResultMapper onDevice = new ObserveCardGooglePayTokenOnDevice(cards, googlePay, tokens);
        // RemoveCardGooglePayToken looks for the card's token on the phone through onDevice; it
        // finds none, so it fails, and the count below shows the bank's token untouched.
        TokenActionResult removed = new RemoveCardGooglePayToken(cards, tokens, googlePay, onDevice)
                .map(cardId).blockingGet();
        assertTrue(removed instanceof TokenActionResult.Failed);
        assertEquals(1, tokens.observeAllTokensForWallet(WalletId.GOOGLE).blockingFirst().size());
    }

    /** The wallet of this phone, as far as the provisioning asks it: its payment app instance id. */
    private static WalletRepository wallet(Optional<String> paymentAppInstanceId) {
        // Any call other than observePaymentAppInstanceId fails the test through the assertion
        // inside the handler.
        return (WalletRepository) Proxy.newProxyInstance(GooglePayTest.class.getClassLoader(),
                new Class<?>[] {WalletRepository.class}, (proxy, method, args) -> {
                    assertEquals("observePaymentAppInstanceId", method.getName());
                    return Observable.just(paymentAppInstanceId);
                });
    }

    @SuppressWarnings("unchecked")
    private static Optional<String> absent() {
        // Absent.INSTANCE has no String type argument, so it is cast through Optional<?> to reach
        // Optional<String>.
        return (Optional<String>) (Optional<?>) Absent.INSTANCE;
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void provisioningACardPushesTheBanksCredentialsForThisWalletAndNeedsTheWallet() {
        MeaCardProvisioner googlePay = new MeaCardProvisioner(RuntimeEnvironment.getApplication(), navigator,
                new ExternalActivityManager());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first test shows that provisioning needs an activity to reach Google Pay, so one is
        // subscribed before the push.
        navigator.getActivityActions().subscribe(action -> action.invoke(activity));
        // the app's id at the bank: the app registers itself there, as the program's provider does
        Application app = RuntimeEnvironment.getApplication();
        // The preferences come from the app's private shared preferences file named settings, and
        // this same AppPreferences backs the device repository, the app id store and the push
        // repository.
        AppPreferences preferences = AppPreferences.Companion.create(app.getSharedPreferences("settings", Context.MODE_PRIVATE));
        Moshi jsonMapper = new Moshi.Builder().build();
        DeviceRepositoryImpl device = new DeviceRepositoryImpl(app,
                (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE), preferences);
        // The CryptoService proxy answers null to every call made on it.
        ServiceOrderingRepository registration = ComposedModuleFactory.newInstance(
                session.api(ServiceOrderingApi.class), new SystemPushMessageRepository(jsonMapper),
                answering(CryptoService.class, null), device, jsonMapper, new MobileAppIdStore(preferences));
        // The registration feeds both the profile interactor and the data interactor; the data
        // interactor's raw StreamProvider is what provisioning reads the app's id from.
        StreamProvider mobileAppId = DataInteractorFactory.newInstance(registration, (StreamProvider)
                ProfileInteractorFactory.newInstance(registration, new PushServiceRepository(jsonMapper, preferences), device));

        // the bank gives the card's credentials for this wallet on this registered app, and they go
        // to Google Pay, which this host lacks (TAP_AND_PAY_NO_ACTIVE_WALLET)
        AtomicReference<ProvisionResult> result = new AtomicReference<>();
        // Provisioning gets the card repository, a wallet answering instance-1, the Google Pay
        // provisioner, the token store and the app id stream, and is mapped over the card id; its
        // result arrives on a callback.
        TransactionsInteractorFactory.newInstance(cards, wallet(new Present<>("instance-1")), googlePay, tokens,
                new ExternalActivityManager(), mobileAppId).map(cardId).subscribe(result::set);
        // Runs the main looper until the callback has set a result or 30 seconds have passed.
        MainLooperWait.idleUntil(30_000, () -> result.get() != null);
        ProvisionResult pushed = result.get();
        // The message argument prints the whole result if it is not the expected error.
        assertTrue(String.valueOf(pushed), ((ProvisionResult.UnknownError) pushed).getError().getMessage().contains("15002"));

        // a wallet without its payment app instance id can't provision
        ProvisionResult noWallet = TransactionsInteractorFactory.newInstance(cards, wallet(absent()),
                googlePay, tokens, new ExternalActivityManager(), mobileAppId).map(cardId).blockingGet();
        // Without a payment app instance id the flow fails, with RequirementNotSatisfiedException
        // inside UnknownError.
        assertTrue(((ProvisionResult.UnknownError) noWallet).getError() instanceof RequirementNotSatisfiedException);
    }
}
