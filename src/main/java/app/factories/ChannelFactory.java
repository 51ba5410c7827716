/*
 * Builds CardsListPresenter objects for Dagger from six providers, one for each collaborator. The
 * constructor stores the providers. get() asks each one for a value and hands the six results to
 * newInstance, which calls the presenter constructor in a fixed argument order. create is a static
 * shortcut for the constructor. newInstance can also be called directly with ready objects, which
 * bypasses the providers.
 */
package app.factories;

import app.navigation.StateListener;

import app.cards.ui.CardComponentProvider;

import wallet.preconditions.PreconditionsPresenterBuilder;

import app.common.ViewManager;

import app.wiring.ads.WalletOnboardingBuilder;

import app.router.RouterInteractor;

public final class ChannelFactory implements dagger.internal.Factory<CardsListPresenter> {
    public final javax.inject.Provider<CardComponentProvider> cardProvider;
    public final javax.inject.Provider<PreconditionsPresenterBuilder> dataProvider;
    public final javax.inject.Provider<RouterInteractor<?>> executorProvider;
    public final javax.inject.Provider<WalletOnboardingBuilder> keyProvider;
    public final javax.inject.Provider<StateListener> messageProvider;
    public final javax.inject.Provider<ViewManager> configProvider;

    /**
     * Parameters come in the presenter's constructor order, not in field order, so provider2 is
     * stored as keyProvider and provider4 as messageProvider. Keep this mapping in step with the
     * get() call when a dependency is added.
     */
    public ChannelFactory(javax.inject.Provider<CardComponentProvider> provider, javax.inject.Provider<WalletOnboardingBuilder> provider2, javax.inject.Provider<PreconditionsPresenterBuilder> provider3, javax.inject.Provider<StateListener> provider4, javax.inject.Provider<RouterInteractor<?>> provider5, javax.inject.Provider<ViewManager> provider6) {
        this.cardProvider = provider;
        this.keyProvider = provider2;
        this.dataProvider = provider3;
        this.messageProvider = provider4;
        this.executorProvider = provider5;
        this.configProvider = provider6;
    }

    @Override
    public CardsListPresenter get() {
        // Each call pulls fresh values from all six providers, left to right. The factory keeps no
        // cache, so any reuse of collaborators between presenters comes from the providers, not
        // from here.
        return newInstance(this.cardProvider.get(), this.keyProvider.get(), this.dataProvider.get(), this.messageProvider.get(), this.executorProvider.get(), this.configProvider.get());
    }

    public static ChannelFactory create(javax.inject.Provider<CardComponentProvider> provider, javax.inject.Provider<WalletOnboardingBuilder> provider2, javax.inject.Provider<PreconditionsPresenterBuilder> provider3, javax.inject.Provider<StateListener> provider4, javax.inject.Provider<RouterInteractor<?>> provider5, javax.inject.Provider<ViewManager> provider6) {
        return new ChannelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static CardsListPresenter newInstance(CardComponentProvider cardComponentProvider, WalletOnboardingBuilder walletOnboardingBuilder, PreconditionsPresenterBuilder preconditionsPresenterBuilder, StateListener stateListener, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new CardsListPresenter(cardComponentProvider, walletOnboardingBuilder, preconditionsPresenterBuilder, stateListener, routerInteractor, viewManager);
    }
}
