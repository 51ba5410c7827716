/*
 * Drives the PIN entry presenter with subjects for input states, confirmation clicks and
 * keystrokes, and answers each validation with the next queued Single. Every PIN passed to
 * validatePin is recorded. A test must queue an answer before each confirmation, or remove(0)
 * throws on the empty list. Computation work runs on a virtual clock and main-thread work runs in
 * place, so renders happen synchronously and a timed dismissal happens only on advanceTimeBy.
 */
package app.biometric.pinentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.architect.MainThreadSchedulers;
import app.common.ViewListener;
import app.pin.PinEntryState;
import app.pin.PinInputState;
import b40.o_2;
import b40.w_2;
import com.belleto.mobile.business.biometric.pin.onboarding.entry.PinEntryError;
import functional.util.Either;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import security.biometric.BiometricAuthStrings;

/**
 * The PIN entry's presenter: a prefilled PIN reaches the view in one state only and the second
 * stage follows an emptied input; a rejected PIN shows its own message and stops the loading, the
 * next keystroke clears it, and a validation that fails shows the error and leaves the
 * confirmations alive.
 */
public class PinEntryPresenterTest {

    private final TestScheduler time = new TestScheduler();
    private final PublishSubject<PinInputState> input = PublishSubject.create();
    private final PublishSubject<String> confirmations = PublishSubject.create();
    private final PublishSubject<kotlin.Unit> keystrokes = PublishSubject.create();
    private final List<String> validated = new ArrayList<>();
    /**
     * Validation answers, consumed front to back, one per validatePin call.
     */
    private final List<Single<PinEntryState>> answers = new ArrayList<>();
    private final List<PinEntryViewState> rendered = new ArrayList<>();

    private class Screen implements PinEntryView, ViewListener {
        @Override public Observable<kotlin.Unit> observePinInputChanges() { return keystrokes; }
        @Override public Observable<String> observePinConfirmationClicks() { return confirmations; }
        /**
         * Back and end never emit, so only input, keystrokes and confirmations drive these tests.
         */
        @Override public Observable<kotlin.Unit> observeBackClicks() { return Observable.never(); }
        @Override public Observable<kotlin.Unit> observeEndClicks() { return Observable.never(); }
        @Override public void accept(PinEntryViewState value) { rendered.add(value); }
        @Override public void completeTransitions() { }
        @Override public void attach(View rootView) { }
        @Override public void destroy() { }
    }

    @Before
    public void presenterOnTheScreen() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        PinEntryPresenter presenter = new PinEntryPresenter(new app.pin.PinEntryPresenter() {
            @Override public w_2<PinEntryState> validatePin(String pin) {
                validated.add(pin);
                // Takes the oldest queued answer.
                return w_2.from(answers.remove(0));
            }
            @Override public void onRetry() { }
            @Override public o_2<PinInputState> observeInput() { return o_2.from(input); }
            @Override public void dismiss() { }
        });
        // Started and then attached, after the schedulers are set.
        presenter.start();
        presenter.attach(new Screen());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    private PinEntryViewState last() {
        return rendered.get(rendered.size() - 1);
    }

    @Test
    public void aPrefilledPinIsRenderedOnceAndAnEmptiedInputMovesToTheSecondStage() {
        // An Initial input state carrying a prefilled PIN.
        input.onNext(new PinInputState.Initial("1357"));

        // Exactly two renders: the first carries 1357 for the view to fill in, and the second
        // drops it. The prefill is therefore not repeated by any later render.
        assertEquals(2, rendered.size());
        assertEquals("1357", rendered.get(0).getPrefilledInitialInput());
        assertNull(last().getPrefilledInitialInput());
        // Stage 0 is the first entry stage; an Empty input moves it to stage 1.
        assertEquals(0, last().getActiveStage());

        input.onNext(PinInputState.Empty.INSTANCE);
        assertEquals(1, last().getActiveStage());
    }

    @Test
    public void aRejectedPinShowsItsMessageAndAFailedValidationKeepsTheConfirmationsAlive() {
        // Queued before the click, because the click calls validatePin synchronously.
        answers.add(Single.just(new PinEntryState.ValidationError(PinEntryError.PIN_TOO_SIMPLE)));
        confirmations.onNext("1111");
        // PIN_TOO_SIMPLE maps to the biometric_pin_too_simple resource, boxed to compare with the
        // getter's value.
        assertEquals(Integer.valueOf(BiometricAuthStrings.biometric_pin_too_simple), last().getInputErrorRes());
        assertFalse(last().getLoading());

        // Any keystroke clears the input error.
        keystrokes.onNext(kotlin.Unit.INSTANCE);
        assertNull(last().getInputErrorRes());

        // A failing Single, unlike a ValidationError answer, sets the query error, held as an
        // Either.Left.
        answers.add(Single.error(new IOException("no network")));
        confirmations.onNext("2468");
        assertTrue(last().getQueryError() instanceof Either.Left);
        assertFalse(last().getLoading());
        // the shown error is dismissed after its time
        time.advanceTimeBy(3500, TimeUnit.MILLISECONDS);
        assertNull(last().getQueryError());

        answers.add(Single.just(PinEntryState.Idle.INSTANCE));
        // A third confirmation still reaches validatePin, so the failed validation did not end the
        // confirmation stream.
        confirmations.onNext("2469");
        // All three PINs were validated, in emission order.
        assertEquals(List.of("1111", "2468", "2469"), validated);
        assertFalse(last().getLoading());
    }
}
