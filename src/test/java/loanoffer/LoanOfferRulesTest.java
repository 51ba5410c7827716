/*
 * Tests OverviewLoanOfferInteractorImpl against a hand-written repository that always offers the
 * single OFFER. The repository builds each offer's page path from its id and records every
 * customer id whose loan details are asked for. In the private-customer test, TripleFactory
 * attaches the interactor under a root router. Its flow source records the flow inputs instead of
 * running them, so the test can check that one jump to the internet bank with the offer's path is
 * executed. The business test calls the interactor directly and checks that the bank is never
 * queried.
 */
package loanoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.architect.Router;
import app.common.ViewManager;
import app.di.cards2.CustomerLoanUseCase;
import app.di.cards2.LoanOffer;
import app.di.cards2.LoanOfferUseCase;
import app.di.cards2.LoanOffersRepository;
import app.di.cards2.SmallLoanOfferObserver;
import app.domain.UrlComponents;
import app.factories.core3.SelectedCustomer;
import app.factories.core4.TripleFactory;
import app.flow2.FlowExecutionSource;
import app.flow2.FlowInput;
import app.ibank.jump.JumpToIbankFlowInput;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import com.belleto.mobile.business.customer.CustomerType;
import com.belleto.mobile.business.overview.plugins.loan.OverviewLoanOfferInteractorImpl;
import com.belleto.mobile.business.services.loan.LoanOfferType;
import functional.util.Absent;
import functional.util.Present;
import functional.util.QueryResult;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The overview's loan offer: a click on a private customer's small loan offer opens the
 * offer's page in the internet bank; a business profile is offered no small loan and asks the bank
 * for none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoanOfferRulesTest {

    /**
     * Customer ids passed to getLoanDetails; the business test expects this list to stay empty.
     */
    private final List<String> bankQueries = new ArrayList<>();
    /**
     * Flow inputs that reached the fake flow source, in the order they arrived.
     */
    private final List<FlowInput> executed = new ArrayList<>();
    /**
     * With id "loan-1" the page path becomes "loans/small/loan-1", the path the click test
     * expects.
     */
    private static final LoanOffer OFFER = new LoanOffer("loan-1", LoanOfferType.SMALL_LOAN, new BigDecimal("2100.00"));

    private final LoanOffersRepository repository = new LoanOffersRepository() {
        @Override public Observable<List<LoanOffer>> observeLoanOffers(String customerId) {
            return Observable.just(List.of(OFFER));
        }
        @Override public Single<UrlComponents> requestLoanOffer(LoanOffer offer) {
            return Single.just(new UrlComponents("loans/small/" + offer.getId(), Map.of(), null));
        }
        @Override public Single<QueryResult> getLoanDetails(String customerId) {
            bankQueries.add(customerId);
            return Single.just(QueryResult.Success.INSTANCE);
        }
    };

    /**
     * All three use cases share the one repository, so every query lands in the same lists. The
     * customer is always "c1"; only its type changes.
     */
    private OverviewLoanOfferInteractorImpl interactor(CustomerType type) {
        return new OverviewLoanOfferInteractorImpl(new SelectedCustomer("c1", "Anna", type),
                new CustomerLoanUseCase(repository), (app.router.ResultMapper) new SmallLoanOfferObserver(repository),
                new LoanOfferUseCase(repository));
    }

    @Test
    public void aClickOnTheOfferOpensItsPageInTheInternetBank() {
        OverviewLoanOfferInteractorImpl interactor = interactor(CustomerType.PRIVATE);
        ViewManager viewManager = new ViewManager();
        FlowExecutionSource<RootInteractor> flows = new FlowExecutionSource<RootInteractor>() {
            @Override public void execute(FlowInput input) { executed.add(input); }
            // Never emits, so no flow result is fed back into the interactor.
            @Override public Observable getExecution() { return Observable.never(); }
        };
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        root.attachChild(TripleFactory.newInstance(flows, interactor, viewManager));
        // Runs the attach work before the offer is observed and clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // For a private customer, the first emission is the repository's offer wrapped in Present.
        assertEquals(new Present<>(OFFER), interactor.observeActiveAccounts().blockingFirst());
        // In this setup, clearSelection is the call that leads to the flow. After the looper
        // idles, exactly one input must have reached the flow source.
        interactor.clearSelection();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, executed.size());
        // The cast fails with ClassCastException unless the executed input is a
        // JumpToIbankFlowInput.
        assertEquals("loans/small/loan-1", ((JumpToIbankFlowInput) executed.get(0)).getUrl().getPath());
    }

    @Test
    public void aBusinessProfileIsOfferedNoSmallLoan() {
        OverviewLoanOfferInteractorImpl interactor = interactor(CustomerType.COMPANY);

        // A company customer gets Absent as its first emission, although the repository still
        // lists the offer.
        assertEquals(Absent.INSTANCE, interactor.observeActiveAccounts().blockingFirst());
        // loadSettings still reports success, and the empty query list shows that it never called
        // getLoanDetails.
        assertEquals(QueryResult.Success.INSTANCE, interactor.loadSettings().blockingGet());
        assertTrue(bankQueries.isEmpty());
    }
}
