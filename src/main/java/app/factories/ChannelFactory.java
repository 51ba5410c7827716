package app.factories;

import app.navigation.StateListener;

import app.cards.ui.CardComponentProvider;

import wallet.preconditions.PreconditionsPresenterBuilder;

import app.common.ViewManager;

import app.wiring.ads.LanvoRixBuilder;

import app.router.RouterInteractor;

/**
 * Each get() reads all six providers once and builds a new CardsListPresenter. Nothing is cached
 * here.
 */
public final class ChannelFactory implements a40.d_2<CardsListPresenter> {
    public final f50.a_2<CardComponentProvider> cardProvider;
    public final f50.a_2<PreconditionsPresenterBuilder> dataProvider;
    public final f50.a_2<RouterInteractor<?>> executorProvider;
    public final f50.a_2<LanvoRixBuilder> keyProvider;
    public final f50.a_2<StateListener> messageProvider;
    public final f50.a_2<ViewManager> configProvider;

    /**
     * Stored by position: cardProvider is the CardComponentProvider, keyProvider the
     * LanvoRixBuilder, dataProvider the PreconditionsPresenterBuilder, messageProvider the
     * StateListener, executorProvider the RouterInteractor, configProvider the ViewManager.
     */
    public ChannelFactory(f50.a_2<CardComponentProvider> provider, f50.a_2<LanvoRixBuilder> provider2, f50.a_2<PreconditionsPresenterBuilder> provider3, f50.a_2<StateListener> provider4, f50.a_2<RouterInteractor<?>> provider5, f50.a_2<ViewManager> provider6) {
        this.cardProvider = provider;
        this.keyProvider = provider2;
        this.dataProvider = provider3;
        this.messageProvider = provider4;
        this.executorProvider = provider5;
        this.configProvider = provider6;
    }

    @Override
    public CardsListPresenter get() {
        return newInstance(this.cardProvider.get(), this.keyProvider.get(), this.dataProvider.get(), this.messageProvider.get(), this.executorProvider.get(), this.configProvider.get());
    }

    /**
     * Takes the providers in the same order as the constructor and newInstance.
     */
    public static ChannelFactory create(f50.a_2<CardComponentProvider> provider, f50.a_2<LanvoRixBuilder> provider2, f50.a_2<PreconditionsPresenterBuilder> provider3, f50.a_2<StateListener> provider4, f50.a_2<RouterInteractor<?>> provider5, f50.a_2<ViewManager> provider6) {
        return new ChannelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static CardsListPresenter newInstance(CardComponentProvider cardComponentProvider, LanvoRixBuilder lanvoRixBuilder, PreconditionsPresenterBuilder preconditionsPresenterBuilder, StateListener stateListener, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new CardsListPresenter(cardComponentProvider, lanvoRixBuilder, preconditionsPresenterBuilder, stateListener, routerInteractor, viewManager);
    }
}
