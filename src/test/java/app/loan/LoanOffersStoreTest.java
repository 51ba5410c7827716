/*
 * Tests LoanOffersRepositoryImpl with a LoanOffersApi whose fetchLoanOffers answers each call with
 * the next queued LoanOffersListResponse. getLoanDetails fetches and stores a customer's offers,
 * and observeLoanOffers reads them back. Three answers are queued and the test fetches for c1, c1
 * and c2 in that order. Each fetch therefore consumes one answer in queue order, so the second c1
 * fetch replaces o1 with o3, and c2 receives o4.
 */
package app.loan;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.db.d4_2;
import app.di.cards2.LoanOffer;
import b40.w_2;
import com.belleto.mobile.business.services.loan.LoanOfferType;
import com.belleto.mobile.data.network.GraphQLRequest;
import com.belleto.mobile.data.services.loan.LoanOfferResponse;
import com.belleto.mobile.data.services.loan.LoanOffersListResponse;
import functional.util.QueryResult;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import network.GraphQlResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Loan offers: the offers the bank sends for a customer replace that customer's stored
 * ones (offers of an unknown type are not kept) and are what the overview observes; another
 * customer's offers stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoanOffersStoreTest {

    /**
     * Used as a FIFO queue: each fetch removes index 0. A fetch made with the list empty throws
     * IndexOutOfBoundsException.
     */
    private final List<LoanOffersListResponse> bankAnswers = new ArrayList<>();

    private final LoanOffersRepositoryImpl repository = new LoanOffersRepositoryImpl(
            new app.router.ResultMapper<ibank.IbankProductType, w_2<app.domain.UrlComponents>>() { },
            new LoanOffersApi() {
                @Override
                public w_2<GraphQlResult<LoanOffersListResponse>> fetchLoanOffers(GraphQLRequest request) {
                    // Each answer is wrapped as a GraphQL success, so the repository always sees a
                    // successful result.
                    return w_2.from(io.reactivex.Single.just(new GraphQlResult.Success<>(bankAnswers.remove(0))));
                }
            });

    @Before
    public void open() {
        d4_2.a(RuntimeEnvironment.getApplication()).b(new m1.c_2()).a();
    }

    /**
     * BigDecimal.equals also compares scale. The expected LoanOffer values are built with the same
     * BigDecimal.valueOf(int) call, so both sides have scale 0.
     */
    private static LoanOfferResponse offer(String id, LoanOfferType type, int amount) {
        return new LoanOfferResponse(id, type, BigDecimal.valueOf(amount));
    }

    @Test
    public void fetchedOffersReplaceTheCustomersStoredOnes() {
        // The first answer holds a SMALL_LOAN offer and an UNKNOWN one; only o1 is expected to be
        // stored.
        bankAnswers.add(new LoanOffersListResponse(List.of(offer("o1", LoanOfferType.SMALL_LOAN, 1000),
                offer("o2", LoanOfferType.UNKNOWN, 5))));
        bankAnswers.add(new LoanOffersListResponse(List.of(offer("o3", LoanOfferType.SMALL_LOAN, 2500))));
        bankAnswers.add(new LoanOffersListResponse(List.of(offer("o4", LoanOfferType.SMALL_LOAN, 300))));

        assertEquals(QueryResult.Success.INSTANCE, repository.getLoanDetails("c1").blockingGet());
        assertEquals(List.of(new LoanOffer("o1", LoanOfferType.SMALL_LOAN, BigDecimal.valueOf(1000))),
                repository.observeLoanOffers("c1").blockingFirst());

        // Consumes the o3 answer, which must replace c1's o1. The c2 call that follows consumes o4
        // and must leave c1's offers unchanged.
        repository.getLoanDetails("c1").blockingGet();
        repository.getLoanDetails("c2").blockingGet();

        assertEquals(List.of(new LoanOffer("o3", LoanOfferType.SMALL_LOAN, BigDecimal.valueOf(2500))),
                repository.observeLoanOffers("c1").blockingFirst());
        assertEquals(List.of(new LoanOffer("o4", LoanOfferType.SMALL_LOAN, BigDecimal.valueOf(300))),
                repository.observeLoanOffers("c2").blockingFirst());
    }
}
