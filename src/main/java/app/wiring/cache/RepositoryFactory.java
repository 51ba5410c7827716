package app.wiring.cache;

import a40.d_2;

import app.notifications.NotificationListener;

import f50.a_2;

public final class RepositoryFactory implements d_2<OnboardingErrorPresenter> {
    public final a_2<NotificationListener> contextProvider;
    public final a_2<OnboardingErrorInformation> storeProvider;

    /**
     * Stores providers only. A null one surfaces as a NullPointerException at get(), not here.
     */
    public RepositoryFactory(a_2<NotificationListener> context, a_2<OnboardingErrorInformation> store) {
        this.contextProvider = context;
        this.storeProvider = store;
    }

    public static RepositoryFactory create(a_2<NotificationListener> context, a_2<OnboardingErrorInformation> store) {
        return new RepositoryFactory(context, store);
    }

    public static OnboardingErrorPresenter newInstance(NotificationListener context, OnboardingErrorInformation store) {
        return new OnboardingErrorPresenter(context, store);
    }

    /**
     * Both providers are queried on each call, the listener first and then the information. A
     * presenter is never cached here.
     */
    @Override
    public OnboardingErrorPresenter get() {
        return newInstance(this.contextProvider.get(), this.storeProvider.get());
    }
}
