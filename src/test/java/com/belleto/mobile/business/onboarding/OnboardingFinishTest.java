/*
 * Shares one OnboardingInteractor stream between the onboarding interactor and the privacy step's
 * interactor, each attached under its own router. The completion callback fires only once every
 * named step has reported on that stream. The first test pins io work to the calling thread, so
 * each call's effects are visible right after it. The second runs the finish request on real io
 * threads and repeats the exchange a hundred times, so a report lost between concurrent steps
 * shows up as a timeout.
 */
package com.belleto.mobile.business.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import app.common.ViewManager;
import app.onboarding3.OnboardingInteractorFactory;
import app.onboarding3.WalletScreen;
import app.preferences3.AppPreferences;
import app.privacy.PrivacyScope;
import app.privacy.UserPrivacyOnboardingInteractorFactory;
import app.privacy3.NetworkFactory;
import app.router.RouterInteractor;
import com.belleto.mobile.business.privacy.onboarding.UserPrivacyOnboardingInteractorImpl;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import onboarding2.OnboardingInteractor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import prilaren.PluginRegistry;
import prilaren.PluginRouter;
import privacy.UserDataSaving;
import privacy.UserPrivacyRepository;

/**
 * The end of the first-run onboarding: the done button asks every step to finish (the onboarding
 * stream's finish request); the privacy step stores the user's data saving choice and reports
 * itself done, and onboarding is over once each of its steps has reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingFinishTest {

    /**
     * Filled by the onboarding interactor's completion callback; empty means onboarding has not
     * ended.
     */
    private final List<String> completed = new ArrayList<>();

    private static class OnboardingRouter extends PluginRouter implements WalletScreen {
        OnboardingRouter(RouterInteractor<?> interactor) {
            super(interactor, new ViewManager(), null);
        }
    }

    private static class PrivacyStepRouter extends PluginRouter implements PrivacyScope {
        PrivacyStepRouter(RouterInteractor<?> interactor) {
            super(interactor, new ViewManager(), null);
        }
    }

    @Before
    public void finishRequestsOnThisThread() {
        // With the trampoline scheduler, work sent to io runs at once on the test thread, so each
        // assert right after a call sees that call's effects.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Each call builds a new repository, but over the same named preferences, so a second one
     * reads back what the first stored.
     */
    private static UserPrivacyRepository privacy() {
        Context context = RuntimeEnvironment.getApplication();
        return NetworkFactory.newInstance(
                AppPreferences.Companion.create(context.getSharedPreferences("settings", Context.MODE_PRIVATE)));
    }

    @Test
    public void doneStoresThePrivacyChoiceAndEndsOnboardingOnceEveryStepIsDone() {
        OnboardingInteractor stream = new OnboardingInteractor();
        // The two names are the steps that must report before the lambda recording completion is
        // called.
        OnboardingInteractorImpl onboarding = OnboardingInteractorFactory.newInstance(stream,
                new PluginRegistry(Collections.emptySet()), () -> completed.add("onboarding"),
                List.of("feature_user_privacy", "feature_biometrics"));
        new OnboardingRouter(onboarding).attach(m9.c_2.E1(), "root", "root", "root", "root");
        UserPrivacyOnboardingInteractorImpl privacyStep =
                UserPrivacyOnboardingInteractorFactory.newInstance(stream, privacy());
        // The privacy step gets the same stream instance, which is how its report reaches the
        // onboarding interactor.
        new PrivacyStepRouter(privacyStep).attach(m9.c_2.E1(), "privacy", "root", "root", "root");

        privacyStep.onDataSavingChanged(false);
        onboarding.hideLoading();

        assertEquals(UserDataSaving.DO_NOT_SAVE, privacy().getUserDataSaving().blockingGet());
        // The privacy step has reported, but feature_biometrics has not, so onboarding has not
        // ended yet.
        assertEquals(List.of(), completed);

        stream.onboardingPluginFinished("feature_biometrics");
        // The last missing name completes the set, and the callback runs exactly once.
        assertEquals(List.of("onboarding"), completed);
    }

    /**
     * Each step gets the finish request on an io thread of its own, so the steps may report done
     * at the same moment: onboarding still ends, every time, once each has reported.
     */
    @Test
    public void stepsReportingDoneFromTheirOwnThreadsAllCount() throws InterruptedException {
        RxJavaPlugins.reset(); // the finish request on the io scheduler, as in the app
        List<String> steps = List.of("feature_user_privacy", "feature_pfm_initial_onboarding", "feature_push", "feature_biometrics");
        // A hundred fresh rounds make a race between the four reports likely to show at least
        // once.
        for (int round = 0; round < 100; round++) {
            OnboardingInteractor stream = new OnboardingInteractor();
            // Subscribed before the reports are wired, so no report can arrive ahead of the
            // observer.
            TestObserver<Void> ended = stream.observeAllPluginsFinished(steps).test();
            for (String step : steps) {
                stream.observeFinishRequest().subscribe(request -> stream.onboardingPluginFinished(step));
            }
            // The only call after the subscriptions, so it is what sets off the four reports in
            // this test.
            stream.reset();
            // await returns false if nothing completes within 5 seconds; the message names the
            // failing round.
            assertTrue("onboarding ends (round " + round + ")", ended.await(5, TimeUnit.SECONDS));
        }
    }
}
