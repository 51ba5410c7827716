/*
 * Makes a SavingsIntroPresenter from a ScreenLifecycle. The provider is stored once and read on
 * every get(), and newInstance passes its value to the constructor, so each request yields a fresh
 * presenter.
 */
package app.prisadex;

import dagger.internal.Factory;

import app.common.navigation.ScreenLifecycle;

public final class BankFactory implements Factory<SavingsIntroPresenter> {
    public final javax.inject.Provider<ScreenLifecycle> screenLifecycleProvider;

    public BankFactory(javax.inject.Provider<ScreenLifecycle> screenLifecycleProvider) {
        this.screenLifecycleProvider = screenLifecycleProvider;
    }

    public static BankFactory create(javax.inject.Provider<ScreenLifecycle> screenLifecycleProvider) {
        return new BankFactory(screenLifecycleProvider);
    }

    public static SavingsIntroPresenter newInstance(ScreenLifecycle screenLifecycle) {
        return new SavingsIntroPresenter(screenLifecycle);
    }

    @Override
    public SavingsIntroPresenter get() {
        // The lifecycle is looked up at request time, not when the factory is created.
        return newInstance(screenLifecycleProvider.get());
    }
}
