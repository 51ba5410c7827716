/*
 * Builds a LanguageBottomSheetPresenter from a BottomSheetBuilder, a RestoreCallback, a
 * RouterInteractor, ViewDetails and a ViewManager. The constructor records one provider per
 * dependency. get asks each provider for a value, left to right in constructor order, and
 * newInstance passes them to a new presenter. Two calls therefore give two presenters, each built
 * from whatever the providers return at that moment.
 */
package app.accounts.factory;

import dagger.internal.Factory;

import app.bottomsheet.BottomSheetBuilder;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

import javax.inject.Provider;

import restore.RestoreCallback;

public final class ComposedFactory implements Factory<LanguageBottomSheetPresenter> {
    /**
     * Holds the BottomSheetBuilder provider, and its value is the first one get resolves.
     */
    public final Provider<BottomSheetBuilder> detailsProvider;
    public final Provider<ViewDetails> viewDetailsProvider;
    public final Provider<RouterInteractor<?>> handlerProvider;
    public final Provider<RestoreCallback> restoreCallbackProvider;
    public final Provider<ViewManager> viewManagerProvider;

    public ComposedFactory(Provider<BottomSheetBuilder> provider, Provider<RestoreCallback> provider2, Provider<RouterInteractor<?>> provider3, Provider<ViewDetails> provider4, Provider<ViewManager> provider5) {
        this.detailsProvider = provider;
        this.restoreCallbackProvider = provider2;
        this.handlerProvider = provider3;
        this.viewDetailsProvider = provider4;
        this.viewManagerProvider = provider5;
    }

    public static ComposedFactory create(Provider<BottomSheetBuilder> provider, Provider<RestoreCallback> provider2, Provider<RouterInteractor<?>> provider3, Provider<ViewDetails> provider4, Provider<ViewManager> provider5) {
        return new ComposedFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static LanguageBottomSheetPresenter newInstance(BottomSheetBuilder bottomSheetBuilder, RestoreCallback restoreCallback, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new LanguageBottomSheetPresenter(bottomSheetBuilder, restoreCallback, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public LanguageBottomSheetPresenter get() {
        // A null provider stored by the constructor only shows up here, as a NullPointerException,
        // because neither the constructor nor create checks its arguments.
        return newInstance(this.detailsProvider.get(), this.restoreCallbackProvider.get(), this.handlerProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}
