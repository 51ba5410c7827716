/*
 * Drives SavingsGoalEditPresenter through a fake form and a fake data source, then checks the
 * states it renders. Form gives the presenter the save subject and records each state it is
 * handed. Goal serves a fixed currency and goal, logs each transfer request and answers with
 * whatever the answer field holds at that moment. The test swaps the static main-thread scheduler
 * for a trampoline so the presenter's work runs at once on the test thread, and reset puts it back
 * to null after each test.
 */
package app.savings.goal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.selection.SavingsGoal;
import android.net.Uri;
import android.view.View;
import app.architect.MainThreadSchedulers;
import app.common.ViewListener;
import app.factory.savingsgoal.PaymentsView;
import functional.util.Absent;
import functional.util.Either;
import functional.util.Optional;
import functional.util.QueryResult;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;

/**
 * The savings goal form: it shows the goal and currency it is given, a save sends the entered goal
 * on, shows loading, and a refusal of the bank ends the loading with the bank's message.
 */
public class SavingsGoalEditTest {

    /**
     * Holds the states in the order accept received them, so last() and the state before it can be
     * read by position.
     */
    private final List<SavingsGoalEditViewState> rendered = new ArrayList<>();
    private final List<String> requested = new ArrayList<>();
    /**
     * A PublishSubject delivers only to subscribers present when onNext is called, so a save sent
     * before attach would reach nothing.
     */
    private final PublishSubject<Pair<String, BigDecimal>> saves = PublishSubject.create();
    /**
     * Read each time requestTransfer runs rather than when Goal is built, so a test can set the
     * bank's reply just before the save; left empty, the request gets no reply.
     */
    private Maybe<QueryResult> answer = Maybe.empty();

    private class Form implements SavingsGoalEditInteractor, ViewListener {
        @Override public Observable<Unit> observeBackClicks() { return Observable.never(); }
        @Override public Observable<Unit> observePrefilledGoalRender() { return Observable.never(); }
        @Override public Observable<Pair<String, BigDecimal>> observeEditRequests() { return saves; }
        @Override public Observable<Unit> observeImageAddRequests() { return Observable.never(); }
        @Override public Observable<Unit> observeImageRemoveRequests() { return Observable.never(); }
        @Override public Observable<Unit> observeGoalRemoveRequests() { return Observable.never(); }
        @Override public void accept(SavingsGoalEditViewState state) { rendered.add(state); }
        @Override public void completeTransitions() { }
        @Override public void attach(View rootView) { }
        @Override public void destroy() { }
    }

    private class Goal implements PaymentsView {
        /**
         * The test expects this value as the form's currency.
         */
        @Override public Single<String> observeAppInstanceId() { return Single.just("EUR"); }
        @Override public Maybe<SavingsGoal> observeStatus() { return Maybe.just(new SavingsGoal("Car", new BigDecimal("900"))); }
        @Override public Maybe<QueryResult> requestTransfer(String targetId, BigDecimal amount) {
            // Logs target and amount joined by a space; a save of ("House", 50000) is logged as
            // "House 50000".
            requested.add(targetId + " " + amount);
            return answer;
        }
        @Override public Observable<Optional<Uri>> observeQrCode() { return Observable.just(Absent.INSTANCE); }
        @Override public Maybe<QueryResult> observeResult() { return Maybe.empty(); }
        @Override public void onRetry() { }
        @Override public void navigateBack() { }
        @Override public void showError() { }
    }

    @After
    public void reset() {
        // Clears the static scheduler so no later test inherits the trampoline.
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    /**
     * Calls get(-1), and so throws IndexOutOfBoundsException, when nothing has been rendered yet.
     */
    private SavingsGoalEditViewState last() {
        return rendered.get(rendered.size() - 1);
    }

    @Test
    public void aSavedGoalIsSentAndTheBanksRefusalIsShown() {
        // Set before the presenter is built, started and attached, so the states checked below are
        // already rendered when each assert runs.
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        SavingsGoalEditPresenter presenter = new SavingsGoalEditPresenter(new Goal());
        presenter.start();
        presenter.attach(new Form());

        assertEquals("EUR", last().getCurrency());
        assertEquals("Car", last().getPrefilledGoalDescription());
        assertEquals(new BigDecimal("900"), last().getPrefilledGoalAmount());
        // A goal was given, so the form offers its removal.
        assertTrue(last().getRemoveEnabled());

        List<String> refusal = List.of("Amount too large");
        // A NetworkError holding Either.Right of the bank's messages is the refusal. It is set
        // before the save because requestTransfer reads this field when it is called.
        answer = Maybe.just(new QueryResult.NetworkError(new Either.Right<>(refusal)));
        // With the trampoline, this one call runs the whole save: the request, the loading state
        // and the reply's state.
        saves.onNext(new Pair<>("House", new BigDecimal("50000")));

        assertEquals(List.of("House 50000"), requested);
        // The state before the last must be the loading one, so loading was shown before the reply
        // ended it.
        assertTrue(rendered.get(rendered.size() - 2).getLoading());
        assertFalse(last().getLoading());
        assertEquals(new Either.Right<>(refusal), last().getError());
        // The refusal goes in the plain error, not in the fatal one.
        assertNull(last().getFatalError());
    }
}
