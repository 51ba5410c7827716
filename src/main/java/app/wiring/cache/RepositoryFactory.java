/*
 * Creates OnboardingErrorPresenter instances from a NotificationListener and an
 * OnboardingErrorInformation. Each is fetched through its own provider when get runs and passed to
 * the presenter constructor via newInstance.
 */
package app.wiring.cache;

import dagger.internal.Factory;

import app.notifications.NotificationListener;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<OnboardingErrorPresenter> {
    public final Provider<NotificationListener> contextProvider;
    public final Provider<OnboardingErrorInformation> storeProvider;

    public RepositoryFactory(Provider<NotificationListener> context, Provider<OnboardingErrorInformation> store) {
        this.contextProvider = context;
        this.storeProvider = store;
    }

    public static RepositoryFactory create(Provider<NotificationListener> context, Provider<OnboardingErrorInformation> store) {
        return new RepositoryFactory(context, store);
    }

    public static OnboardingErrorPresenter newInstance(NotificationListener context, OnboardingErrorInformation store) {
        return new OnboardingErrorPresenter(context, store);
    }

    @Override
    public OnboardingErrorPresenter get() {
        // The listener provider is asked before the information provider, since Java evaluates
        // arguments left to right; neither result is checked for null here.
        return newInstance(this.contextProvider.get(), this.storeProvider.get());
    }
}
