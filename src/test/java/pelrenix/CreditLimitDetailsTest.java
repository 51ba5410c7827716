/*
 * Drives CreditLimitPresenter against two fakes: Dialog hands it the refresh and repay click
 * subjects and records every state it renders, while CreditAccount gives it one credit balance,
 * answers its credit limit queries from a prepared queue and records the repay messages it is
 * asked to show. Each test sets the main-thread scheduler to trampoline, so the work the presenter
 * schedules runs at once inside start, attach or onNext, and the assertions that follow see the
 * settled result. The tests then check the last rendered state, the number of queries made or the
 * recorded repay requests.
 */
package pelrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.selection.Balance;
import android.app.Application;
import android.view.View;
import app.architect.MainThreadSchedulers;
import app.common.ViewListener;
import app.overview.creditlimit.CreditLimitView;
import com.belleto.mobile.business.overview.pelrenix.CreditLimitAmountType;
import functional.util.Either;
import functional.util.QueryResult;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The credit limit dialog's rules: the used credit and the interest-accruing amount shown from the
 * account's credit balance, a refused refresh shown until a retry succeeds, and a repay click
 * handed on once with the chosen amount and the form's description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreditLimitDetailsTest {

    /**
     * Every state the presenter pushes to the dialog, in order; the last one is what the dialog
     * would show now.
     */
    private final List<CreditLimitViewState> rendered = new ArrayList<>();
    private final PublishSubject<Unit> refreshes = PublishSubject.create();
    private final PublishSubject<CreditLimitAmountType> repays = PublishSubject.create();
    private final List<String> repayRequests = new ArrayList<>();
    /**
     * Credit limit query results, handed out one per query in the order they were added; a test
     * must queue one answer for each query it expects, or getCreditLimit reads past the end of the
     * list.
     */
    private final List<Single<QueryResult>> answers = new ArrayList<>();
    /**
     * How many queries have been answered so far, which is also the index of the next answer to
     * hand out.
     */
    private int queries;

    private class Dialog implements CreditLimitViewContract, ViewListener {
        @Override public Observable<Unit> observeBackClicks() { return Observable.never(); }
        @Override public Observable<Unit> observeAccountRefreshClicks() { return refreshes; }
        @Override public Observable<CreditLimitAmountType> observeRepayClicks() { return repays; }
        @Override public void accept(CreditLimitViewState state) { rendered.add(state); }
        @Override public void completeTransitions() { }
        @Override public void attach(View rootView) { }
        @Override public void destroy() { }
    }

    private class CreditAccount implements CreditLimitView {
        @Override public Observable<Balance.CreditBalance> observeSavings() {
            // Emits the single balance from which the first test's expected used credit and
            // interest-accruing amount are worked out.
            return Observable.just(new Balance.CreditBalance("acc-1", "EUR", new BigDecimal("300"),
                    BigDecimal.ZERO, new BigDecimal("500"), new BigDecimal("-50")));
        }
        @Override public void showCreditLimitMessage(CreditLimitAmountType type, String message) {
            // Joins the amount type and the message into one string, so the second test can
            // compare the whole list of calls in one assertion.
            repayRequests.add(type + " " + message);
        }
        /**
         * Post-increment: the first call returns answers[0] and leaves queries at 1; the retry's
         * call returns answers[1] and leaves it at 2.
         */
        @Override public Single<QueryResult> getCreditLimit() { return answers.get(queries++); }
        @Override public void dismissNode() { }
        @Override public void dismissLoading() { }
    }

    @After
    public void reset() {
        // The scheduler is a static field and outlives the test, so it is cleared here and a later
        // test does not inherit trampoline.
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    private CreditLimitViewState last() {
        return rendered.get(rendered.size() - 1);
    }

    @Test
    public void showsTheCreditAmountsAndRetriesARefusedRefresh() {
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        List<String> refusal = List.of("Account is being updated");
        // The first query is refused with a one-message error, so the state after attach carries
        // that refusal; the second succeeds and serves the retry.
        answers.add(Single.just(new QueryResult.NetworkError(new Either.Right<>(refusal))));
        answers.add(Single.just(QueryResult.QuerySuccess.INSTANCE));
        CreditLimitPresenter presenter = new CreditLimitPresenter(RuntimeEnvironment.getApplication(), new CreditAccount());
        presenter.start();
        presenter.attach(new Dialog());

        // funds 300 against a credit of 500: 200 of the credit is used; a deposit of -50 accrues interest on 50
        assertEquals(new BigDecimal("200"), last().getTotalUsedCreditLimit());
        assertEquals(new BigDecimal("50"), last().getInterestAccruingAmount());
        assertEquals("EUR", last().getCurrency());
        assertFalse(last().getLoading());
        assertEquals(new Either.Right<>(refusal), last().getAccountQueryError());

        // A refresh click makes the presenter query again, and this time it gets the queued
        // success.
        refreshes.onNext(Unit.INSTANCE);

        assertEquals(2, queries);
        assertFalse(last().getLoading());
        assertNull(last().getAccountQueryError());
        // The last state has settled back to not loading, so the loading state shown while the
        // retry ran is looked for among all rendered states.
        assertTrue(rendered.stream().anyMatch(CreditLimitViewState::getLoading));
    }

    @Test
    public void onlyTheFirstRepayClickOpensThePaymentForm() {
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        answers.add(Single.just(QueryResult.QuerySuccess.INSTANCE));
        CreditLimitPresenter presenter = new CreditLimitPresenter(RuntimeEnvironment.getApplication(), new CreditAccount());
        presenter.start();
        presenter.attach(new Dialog());

        // Two clicks in a row with different amounts: only the first reaches
        // showCreditLimitMessage, so the list ends up with the interest-accruing request alone.
        repays.onNext(CreditLimitAmountType.INTEREST_ACCRUING_AMOUNT);
        repays.onNext(CreditLimitAmountType.FULL_AMOUNT);

        // Resolved from the app's resources, so the expected message follows whatever text the
        // string resource holds.
        String description = RuntimeEnvironment.getApplication().getString(overview.R.string.credit_limit_repay_form_description);
        assertEquals(List.of("INTEREST_ACCRUING_AMOUNT " + description), repayRequests);
    }
}
