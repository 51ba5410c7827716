/*
 * Builds WalletPaymentBackgroundInteractorImpl over recording proxies and hand-written providers,
 * attaches its BackgroundRouter under a bare root router, then pushes general errors and payment
 * events through two PublishSubjects. Every visible side effect is appended to events as a label,
 * so each test can assert the exact order. The labels cover eligibility changes from the device
 * proxy, the two deletion actions, navigating back, and the router's payment-screen and
 * error-display calls. Two mutable flags change the fakes between pushes: walletInitialized is
 * read on every isWalletInitialized call, and deletionFails makes each deletion fail after it has
 * logged its name.
 */
package com.belleto.mobile.business.cards.wallet.payment.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.architect.Router;
import app.cards.Card;
import app.cards.CardsRepository;
import app.cards.active.CardsView;
import app.common.ViewManager;
import app.device3.DeviceRepository;
import app.device3.EligibilityResult;
import app.device3.RootDetection;
import app.lockscreen.ActivityLifecycleMonitor;
import app.router.RouterInteractor;
import app.router.StreamProvider;
import app.wallet3.WalletLogRepository;
import app.wallet4.WalletAvailabilityError;
import app.wallet4.WalletCardsSource;
import app.wallet4.WalletGeneralErrorEvent;
import app.wallet4.WalletRepository;
import app.wallet5.PaymentPresenter;
import app.wallet5.WalletPaymentBackgroundTransactionEvent;
import app.wallet5.WalletPaymentTransactionEvent;
import factory.session.SessionStateStore;
import functional.util.Either;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallet payment background's handling of the wallet's general errors (a rooted device, a
 * changed user, a security breach) and of a payment's failure, as its interactor runs them while the
 * background node is attached: what is deleted, where the device's eligibility goes, and when the
 * error is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletBackgroundErrorsTest {

    /**
     * The tests assert right after each onNext without idling, so they expect every label to be
     * added within the push itself.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Returned from observeGeneralErrors by every recording proxy.
     */
    private final PublishSubject<WalletGeneralErrorEvent> generalErrors = PublishSubject.create();

    /**
     * Reaches the interactor through observeWalletCards, passed through o_2.from.
     */
    private final PublishSubject<WalletPaymentBackgroundTransactionEvent> payments = PublishSubject.create();

    /**
     * Read on each call, so flipping it between pushes changes the answer for the next event only.
     */
    private boolean walletInitialized = true;

    private boolean deletionFails;

    /**
     * One answer table serves every interface: named methods come first, then rules by return
     * type. setDeviceEligibilityForWallet logs its argument and falls through to the type rules,
     * so it still returns a completing stream when its return type is one of these. Other streams
     * never emit, and anything else returns null.
     */
    @SuppressWarnings("unchecked")
    private <T> T recording(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> returns = method.getReturnType();
            if (name.equals("observeGeneralErrors")) return generalErrors;
            if (name.equals("observeWalletCards")) return b40.o_2.from(payments);
            if (name.equals("isWalletInitialized")) return walletInitialized;
            if (name.equals("setDeviceEligibilityForWallet")) events.add("eligibility " + args[0]);
            if (returns == b40.b_2.class) return b40.b_2.from(Completable.complete());
            if (returns == Completable.class) return Completable.complete();
            if (returns == b40.o_2.class) return b40.o_2.from(Observable.never());
            if (Observable.class.isAssignableFrom(returns)) return Observable.never();
            if (Single.class.isAssignableFrom(returns)) return Single.never();
            return null;
        });
    }

    /**
     * Logs the name when the Completable is subscribed, then completes or fails. deletionFails is
     * read on each invoke call, so setting it affects every deletion requested afterwards.
     */
    private StreamProvider<Completable> action(String name) {
        return new StreamProvider<Completable>() {
            @Override
            public Completable invoke() {
                return Completable.fromAction(() -> events.add(name))
                        .andThen(deletionFails ? Completable.error(new IllegalStateException("refused")) : Completable.complete());
            }
        };
    }

    /** The background's router as the interactor routes to it. */
    private final class BackgroundRouter extends Router implements CardsView {
        BackgroundRouter(RouterInteractor<?> interactor, ViewManager viewManager) {
            super(interactor, viewManager, null);
        }

        @Override public void showLoading() { }
        @Override public void showEmptyState() { }
        @Override public void showCardList() { }
        @Override public void hideLoading() { }
        @Override public Single<PaymentPresenter> loadCardDetails(Either<String, ? extends WalletPaymentTransactionEvent> cardId) {
            return Single.never();
        }
        @Override public void updateCard(Either<String, ? extends WalletPaymentTransactionEvent> id, boolean originalState) {
            // The suffix is added only when originalState is true.
            events.add("payment screen" + (originalState ? " from the background" : ""));
        }
        @Override public void showCardAction(WalletAvailabilityError result) {
            // Logs the error's simple class name, for example "shown DeviceRooted".
            events.add("shown " + result.getClass().getSimpleName());
        }
    }

    private void attachBackground() {
        Application application = RuntimeEnvironment.getApplication();
        ViewManager viewManager = new ViewManager();
        WalletPaymentBackgroundInteractorImpl interactor = new WalletPaymentBackgroundInteractorImpl(
                recording(WalletRepository.class), app.wallet3.MoshiEntityFactory.newInstance(
                        new com.squareup.moshi.Moshi.Builder().build(), recording(app.crypto.CryptoService.class)),
                recording(CardsRepository.class), recording(DeviceRepository.class),
                new ActivityLifecycleMonitor(application), recording(SessionStateStore.class),
                recording(WalletCardsSource.class), () -> events.add("navigated back"),
                action("wallet deleted"), action("wallet cards deleted"),
                new StreamProvider<Observable<List<Card>>>() {
                    @Override
                    public Observable<List<Card>> invoke() {
                        return Observable.never();
                    }
                });
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // The background router shares the root's ViewManager. Idling afterwards runs any
        // main-looper work from the attach before the first push.
        root.attachChild(new BackgroundRouter(interactor, viewManager));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void generalErrorsDeleteWhatTheyMustAndAreShownOutsideAPayment() {
        attachBackground();

        // RootDetection.values()[0] is any constant, since the assertions look only at the error's
        // class.
        generalErrors.onNext(new WalletGeneralErrorEvent(new WalletAvailabilityError.DeviceRooted(RootDetection.values()[0]), false));
        // A rooted device with the wallet in use: eligibility goes to NotEligible(ROOTED) first,
        // then the wallet is deleted, then it navigates back, then the error is shown.
        assertEquals(List.of("eligibility " + new EligibilityResult.NotEligible(EligibilityResult.IneligibleReason.ROOTED),
                "wallet deleted", "navigated back", "shown DeviceRooted"), events);

        events.clear();
        generalErrors.onNext(new WalletGeneralErrorEvent(WalletAvailabilityError.NotSupported.INSTANCE, true));
        generalErrors.onNext(new WalletGeneralErrorEvent(WalletAvailabilityError.UnknownError.INSTANCE, false));
        // NotSupported with its flag true and UnknownError only delete the wallet cards. Neither
        // is shown, and neither deletes the wallet.
        assertEquals(List.of("wallet cards deleted"), events);

        // a refused deletion is still shown; a rooted device whose wallet is not in use is not
        events.clear();
        // From here each deletion logs its name and then fails, and Locked is still shown after
        // its failed deletion.
        deletionFails = true;
        generalErrors.onNext(new WalletGeneralErrorEvent(WalletAvailabilityError.Locked.INSTANCE, false));
        // With the wallet reported uninitialized, a rooted device still sets eligibility and
        // deletes the wallet, but it neither navigates back nor is shown.
        walletInitialized = false;
        generalErrors.onNext(new WalletGeneralErrorEvent(new WalletAvailabilityError.DeviceRooted(RootDetection.values()[0]), false));
        assertEquals(List.of("wallet deleted", "shown Locked",
                "eligibility " + new EligibilityResult.NotEligible(EligibilityResult.IneligibleReason.ROOTED), "wallet deleted"), events);
    }

    @Test
    public void aPaymentsSecurityFailureDeletesTheWalletWithoutShowingIt() {
        attachBackground();

        // The SecurityBreachError event with false opens the payment screen from the background
        // and then deletes the wallet. The NfcError event with true only opens the payment screen.
        payments.onNext(new WalletPaymentBackgroundTransactionEvent(new WalletPaymentTransactionEvent.Failure("card-1", "tx-1",
                WalletPaymentTransactionEvent.Failure.FailureReason.SecurityBreachError.INSTANCE, "breach", 303), false));
        payments.onNext(new WalletPaymentBackgroundTransactionEvent(new WalletPaymentTransactionEvent.Failure("card-1", "tx-2",
                WalletPaymentTransactionEvent.Failure.FailureReason.NfcError.INSTANCE, "nfc", 104), true));

        assertEquals(List.of("payment screen from the background", "wallet deleted", "payment screen"), events);
    }
}
