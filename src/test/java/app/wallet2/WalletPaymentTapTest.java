/*
 * Tests WalletPaymentTapInteractorImpl as built by WalletPaymentTapInteractorFactory, with
 * hand-made collaborators. The wallet repository is a dynamic proxy that answers only the two
 * limit calls, and the device repository and permission requester are proxies returning null. A
 * router records opens and closes in the wallet list, and each test passes in its own card lookup.
 * The first test feeds pairs of limits and expects observeBalance to give the lower. The second
 * expects the tap states to run from INFORMATIVE to AFTER_AUTH, onStart then onStop to open and
 * close the wallet, and device observation to ask for the card id given to the factory.
 */
package app.wallet2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.cards.Card;
import app.cards.domain.ObserveCard;
import app.device3.DeviceRepository;
import app.device3.PermissionRequester;
import app.router.ResultMapper;
import app.wallet4.WalletRepository;
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState;
import com.belleto.mobile.business.cards.wallet.payment.tap.WalletPaymentTapInteractorImpl;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tap-to-pay screen's interactor (WalletPaymentTapInteractorImpl, as its factory makes
 * it): the amount that can be paid without verifying is the lower of the low-value limit and what
 * is left of it; the screen starts from its first state and follows the payment's; showing it opens
 * the wallet for payment and leaving it closes the wallet; the card shown is the selected digitized card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPaymentTapTest {

    /**
     * Router calls in order; each test instance gets a fresh list, so the second test sees only
     * its own start and stop.
     */
    private final List<String> wallet = new ArrayList<>();

    /**
     * Every method of the proxy returns what the answer gives for the method name alone; arguments
     * are ignored, so overloads share one answer.
     */
    private static <T> T answering(Class<T> type, java.util.function.Function<String, Object> answer) {
        return type.cast(Proxy.newProxyInstance(WalletPaymentTapTest.class.getClassLoader(), new Class<?>[] {type},
            (proxy, method, args) -> answer.apply(method.getName())));
    }

    /**
     * Card lookup that emits nothing, for tests that do not look at cards.
     */
    private static final ResultMapper<ObserveCard, b40.o_2<Card>> NO_CARDS = new ResultMapper<ObserveCard, b40.o_2<Card>>() {
        @Override
        public b40.o_2<Card> invoke(ObserveCard query) {
            return b40.o_2.from(io.reactivex.Observable.empty());
        }
    };

    private WalletPaymentTapInteractorImpl tap(double limit, double left, ResultMapper<ObserveCard, b40.o_2<Card>> cards) {
        // Any repository call other than the two limit reads fails the test with the method's
        // name.
        WalletRepository walletRepository = answering(WalletRepository.class, call -> {
            switch (call) {
                case "getTransactionLimit":
                    return Single.just(limit);
                case "getHighValueTransactionLimit":
                    return Single.just(left);
                default:
                    throw new AssertionError(call);
            }
        });
        WalletRouter router = new WalletRouter() {
            @Override
            public void openWallet() {
                wallet.add("open");
            }

            @Override
            public void closeWallet() {
                wallet.add("closed");
            }
        };
        // digitized-1 is the id the card lookup is later expected to receive; INFORMATIVE is the
        // starting state and the stream that follows supplies AFTER_AUTH.
        return WalletPaymentTapInteractorFactory.newInstance(answering(DeviceRepository.class, call -> null),
            walletRepository, answering(PermissionRequester.class, call -> null), "digitized-1", cards,
            TapState.INFORMATIVE, b40.o_2.from(io.reactivex.Observable.just(TapState.AFTER_AUTH)), router);
    }

    @Test
    public void theAmountPayableWithoutVerifyingIsTheLowerOfTheLimitAndWhatIsLeft() {
        // Limit 50.0 and left 20.0 give 20.0. BigDecimal.equals compares scale as well as value,
        // so the expected values are written with one decimal place.
        assertEquals(new BigDecimal("20.0"), tap(50.0, 20.0, NO_CARDS).observeBalance().blockingGet());
        // Limit 30.0 and left 45.5 give 30.0; here the limit is the lower one.
        assertEquals(new BigDecimal("30.0"), tap(30.0, 45.5, NO_CARDS).observeBalance().blockingGet());
    }

    @Test
    public void theScreenFollowsThePaymentOpensTheWalletAndShowsTheSelectedCard() {
        List<String> asked = new ArrayList<>();
        WalletPaymentTapInteractorImpl tap = tap(50.0, 50.0, new ResultMapper<ObserveCard, b40.o_2<Card>>() {
            @Override
            public b40.o_2<Card> invoke(ObserveCard query) {
                // The cast assumes the query is by digitized card; any other query kind would
                // throw ClassCastException.
                asked.add(((ObserveCard.ByDigitizedCard) query).getDigitizedCardId());
                return b40.o_2.from(io.reactivex.Observable.empty());
            }
        });
        // toList waits for completion, which the finite state source here allows; the list holds
        // the starting state followed by the source's.
        assertEquals(List.of(TapState.INFORMATIVE, TapState.AFTER_AUTH), tap.observeTapPayments().toList().blockingGet());

        tap.onStart();
        tap.onStop();
        assertEquals(List.of("open", "closed"), wallet);

        // Subscribing is what triggers the card lookup; the emitted devices themselves are not
        // checked.
        tap.observeTapDevices().test();
        assertEquals(List.of("digitized-1"), asked);
    }
}
