package app.wiring.cache;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.architect.MainThreadSchedulers;
import app.common.ViewListener;
import app.notifications.NotificationCallback;
import app.wiring.account.PushOnboardingErrorInformation;
import com.belleto.mobile.business.onboarding.error.OnboardingErrorHandlerInteractorImpl;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;

/**
 * The onboarding error screen (as push onboarding shows it): it renders the error it was given, a
 * retry goes back to the step that failed as a success and a cancel as a dismissal.
 */
public class OnboardingErrorTest {

    private final PublishSubject<Unit> retries = PublishSubject.create();
    private final PublishSubject<Unit> cancels = PublishSubject.create();
    private final List<OnboardingErrorViewState> rendered = new ArrayList<>();
    private final List<String> step = new ArrayList<>();

    private class Screen implements OnboardingErrorView, ViewListener {
        @Override public Observable<Unit> observeCancelClicks() { return cancels; }
        @Override public Observable<Unit> observeRetryClicks() { return retries; }
        @Override public void accept(OnboardingErrorViewState value) { rendered.add(value); }
        @Override public void completeTransitions() { }
        @Override public void attach(View rootView) { }
        @Override public void destroy() { }
    }

    @After
    public void reset() {
        MainThreadSchedulers.mainThreadScheduler = null;
    }

    @Test
    public void retryAndCancelGoBackToTheFailedStep() {
        MainThreadSchedulers.mainThreadScheduler = Schedulers.trampoline();
        PushOnboardingErrorInformation information = new PushOnboardingErrorInformation(null);
        OnboardingErrorPresenter presenter = new OnboardingErrorPresenter(
                new OnboardingErrorHandlerInteractorImpl(new NotificationCallback() {
                    @Override public void onSuccess() { step.add("retry"); }
                    @Override public void onDismiss() { step.add("dismiss"); }
                }), information);
        presenter.start();
        presenter.attach(new Screen());

        retries.onNext(Unit.INSTANCE);
        cancels.onNext(Unit.INSTANCE);

        assertEquals(1, rendered.size());
        assertEquals(information, rendered.get(0).getInformation());
        assertEquals(List.of("retry", "dismiss"), step);
    }
}
