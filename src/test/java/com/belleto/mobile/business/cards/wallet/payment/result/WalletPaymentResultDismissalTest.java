/*
 * Shows three payment results, each through its own WalletPaymentResultInteractorImpl attached
 * under its own bare root router. All of them share one foreground subject and one dismissed list.
 * The lifecycle fake returns that subject only from getForegroundChanges, so every interactor sees
 * the same foreground changes. Each interactor's dismiss callback adds its result to dismissed,
 * and the test expects them in the order the results were shown.
 */
package com.belleto.mobile.business.cards.wallet.payment.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.architect.Router;
import app.cards.Card;
import app.cards.domain.ObserveCard;
import app.common.ViewManager;
import app.device3.LifecycleSource;
import app.payment.result.PaymentResultScope;
import app.router.ResultMapper;
import app.router.RouterInteractor;
import app.wallet4.WalletRepository;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wallet payment's result screen (WalletPaymentResultInteractorImpl, as its component builds it):
 * a payment's result is dismissed once the app goes to the background after it was seen, unless the
 * failure is fatal (the wallet is gone: a changed user, a rooted device, a security breach).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPaymentResultDismissalTest {

    /**
     * Starts at false, which each interactor receives as soon as it subscribes, because a
     * BehaviorSubject replays its latest value.
     */
    private final BehaviorSubject<Boolean> foreground = BehaviorSubject.createDefault(false);

    /**
     * Filled through the dismiss callback that all three interactors share.
     */
    private final List<PaymentResult> dismissed = new ArrayList<>();

    /**
     * Answers by method name alone, ignoring the arguments.
     */
    private static <T> T answering(Class<T> type, java.util.function.Function<String, Object> answer) {
        return type.cast(Proxy.newProxyInstance(WalletPaymentResultDismissalTest.class.getClassLoader(),
                new Class<?>[] {type}, (proxy, method, args) -> answer.apply(method.getName())));
    }

    /**
     * Gives the router the PaymentResultScope type, with no behaviour of its own.
     */
    private final class ResultRouter extends Router implements PaymentResultScope {
        ResultRouter(RouterInteractor<?> interactor, ViewManager viewManager) {
            super(interactor, viewManager, null);
        }
    }

    private void show(PaymentResult result) {
        ViewManager viewManager = new ViewManager();
        WalletPaymentResultInteractorImpl interactor = new WalletPaymentResultInteractorImpl(
                answering(WalletRepository.class, call -> null),
                answering(LifecycleSource.class, call -> call.equals("getForegroundChanges") ? b40.o_2.from(foreground) : null),
                new ResultMapper<ObserveCard, Observable<Card>>() {
                    @Override
                    public Observable<Card> invoke(ObserveCard query) {
                        return Observable.never();
                    }
                },
                result, dismissed::add);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        root.attachChild(new ResultRouter(interactor, viewManager));
        // The main looper is drained after every attach, before the next result is shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aResultIsDismissedWhenTheAppLeavesTheForegroundUnlessTheFailureIsFatal() {
        PaymentResult paid = new PaymentResult.Success("card-1", "tx-1", 12.5, Currency.getInstance("EUR"), "Shop, Riga");
        PaymentResult declined = new PaymentResult.Failure("card-1", "tx-2", PaymentResult.Failure.FailureReason.TERMINAL_ERROR, 1104);
        PaymentResult walletGone = new PaymentResult.Failure("card-1", "tx-3", PaymentResult.Failure.FailureReason.USER_CHANGED_ERROR, 306);
        show(paid);
        show(declined);
        show(walletGone);

        // in the background from the start: nothing yet, only a move there after the app was in front
        assertEquals(List.of(), dismissed);
        // True then false is a move to the background after being in front. The USER_CHANGED_ERROR
        // result is left in place.
        foreground.onNext(true);
        foreground.onNext(false);
        assertEquals(List.of(paid, declined), dismissed);
    }
}
