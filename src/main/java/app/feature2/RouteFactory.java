/*
 * Builds CardShortcutNode for Dagger from three providers: the cards repository, the wallet
 * payment background interactor and the cards flow builder. get() resolves all three in order and
 * hands them to provide, which creates a new node per call, so this class shares nothing between
 * calls.
 */
package app.feature2;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.cards.CardsRepository;
import app.wallet5.WalletPaymentBackgroundInteractor;
import cards.CardsFlowBuilder;

public final class RouteFactory implements Factory<CardShortcutNode> {
    public final Provider<CardsRepository> routeSource;
    public final Provider<WalletPaymentBackgroundInteractor> catalogSource;
    public final Provider<CardsFlowBuilder> dataSource;

    public RouteFactory(Provider<CardsRepository> provider, Provider<WalletPaymentBackgroundInteractor> provider2, Provider<CardsFlowBuilder> provider3) {
        this.routeSource = provider;
        this.catalogSource = provider2;
        this.dataSource = provider3;
    }

    public static RouteFactory create(Provider<CardsRepository> provider, Provider<WalletPaymentBackgroundInteractor> provider2, Provider<CardsFlowBuilder> provider3) {
        return new RouteFactory(provider, provider2, provider3);
    }

    /**
     * Can be called directly with resolved dependencies. The argument order follows the
     * CardShortcutNode constructor.
     */
    public static CardShortcutNode provide(CardsRepository cardsRepository, WalletPaymentBackgroundInteractor walletPaymentBackgroundInteractor, CardsFlowBuilder cardsFlowBuilder) {
        return new CardShortcutNode(cardsRepository, walletPaymentBackgroundInteractor, cardsFlowBuilder);
    }

    @Override
    public CardShortcutNode get() {
        // Each of the three providers is resolved once per call, with routeSource first.
        return provide(this.routeSource.get(), this.catalogSource.get(), this.dataSource.get());
    }
}
