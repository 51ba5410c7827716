/*
 * Drives InputDialogPresenter with a real InputDialogInteractorImpl and the account alias's
 * config. The fake sheet exposes PublishSubjects as its click streams and records every rendered
 * state. The fake asking screen records each title it is given, or null for a clear. The presenter
 * is started, then attached, after which it renders once. The test then fires one confirmation and
 * one cancel and checks what the asking screen received, in order.
 */
package app.provider.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import app.accountalias.AccountAliasNodeConfig;
import app.architect.MainThreadSchedulers;
import app.common.ViewListener;
import app.session.MessageView;
import com.belleto.mobile.business.input.InputDialogInteractorImpl;
import functional.util.Present;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;

/**
 * The input dialog (the account alias's): it opens with the prefilled input, a confirmation hands the typed text to the
 * screen that asked, and a cancel clears it there.
 */
public class InputDialogTest {

    /**
     * The test pushes clicks into these subjects, and the Sheet hands them to the presenter as its
     * click streams.
     */
    private final PublishSubject<String> confirmations = PublishSubject.create();
    private final PublishSubject<Unit> cancels = PublishSubject.create();
    /**
     * Every state the presenter renders, in the order it renders them.
     */
    private final List<InputDialogViewState> rendered = new ArrayList<>();
    /**
     * Titles the asking screen received, with null standing for a clear; entries keep the order of
     * the calls.
     */
    private final List<String> asked = new ArrayList<>();

    /**
     * The dialog view the presenter attaches to; only its two click streams and accept do
     * anything.
     */
    private class Sheet implements InputDialogView, ViewListener {
        @Override public Observable<String> observeInputConfirmationClicks() { return confirmations; }
        @Override public Observable<Unit> observeCancelClicks() { return cancels; }
        @Override public void accept(InputDialogViewState value) { rendered.add(value); }
        @Override public void completeTransitions() { }
        @Override public void attach(View rootView) { }
        @Override public void destroy() { }
    }

    private final MessageView askingScreen = new MessageView() {
        @Override public void setTitle(String title) { asked.add(title); }
        @Override public void clearTitle() { asked.add(null); }
    };

    /**
     * open sets the shared static main-thread scheduler, so clearing it after each test keeps the
     * trampoline from carrying into other tests.
     */
    @After
    public void reset() {
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    private void open(functional.util.Optional<String> prefilled) {
        // The trampoline runs main-thread work at once on the calling thread, so each onNext below
        // is handled before the next statement runs.
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        InputDialogPresenter presenter = new InputDialogPresenter(
                new InputDialogInteractorImpl(prefilled, askingScreen), AccountAliasNodeConfig.INSTANCE);
        presenter.start();
        presenter.attach(new Sheet());
    }

    @Test
    public void confirmedInputGoesToTheAskingScreenAndCancelClearsIt() {
        open(new Present<>("Savings"));
        assertEquals("Savings", rendered.get(0).getPrefilledInput());
        assertEquals(AccountAliasNodeConfig.INSTANCE, rendered.get(0).getInformation());

        confirmations.onNext("Holidays");
        cancels.onNext(Unit.INSTANCE);

        // Neither click made the presenter render again, so only the opening state is in rendered.
        assertEquals(1, rendered.size());
        // The confirmation set the typed text as the title first; the cancel then cleared it,
        // adding null.
        assertEquals("Holidays", asked.get(0));
        assertNull(asked.get(1));
        assertEquals(2, asked.size());
    }
}
