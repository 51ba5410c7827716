/*
 * Assembles a CardDetailsRouter from thirteen dependencies for Dagger. The constructor stores
 * thirteen providers, one for each router constructor parameter. get resolves every provider in
 * declaration order and passes the results by position to newInstance, the only place here that
 * calls the router's constructor. create is the static counterpart of the constructor and takes
 * the same thirteen providers in the same order, so the parameter order of create, the
 * constructor, get and newInstance must all stay aligned.
 */
package app.card;

import app.cards.googlepay.CardsRefreshListener;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.confirmation.Flow;
import app.factories.feature.TokenControlNodeBuilder;
import app.flow2.FlowExecutionSource;
import app.navigation2.Reloadable;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import app.wiring.ads.WalletOnboardingBuilder;
import cards.order.OrderCardRouterBuilder;
import confirmation2.ConfirmationDialogBuilder;
import wallet.onboarding.OnboardingListener;

public final class ServiceProviderFactory implements dagger.internal.Factory<CardDetailsRouter> {
    public final javax.inject.Provider<FlowExecutionSource<RootInteractor>> provider;
    public final javax.inject.Provider<ConfirmationDialogBuilder> secondProvider;
    public final javax.inject.Provider<WalletOnboardingBuilder> thirdProvider;
    public final javax.inject.Provider<OrderCardRouterBuilder> fourthProvider;
    public final javax.inject.Provider<TokenControlNodeBuilder> fifthProvider;
    /**
     * Two providers carry the same Flow type: this one in sixth position and eighthProvider in
     * eighth. The compiler cannot catch a swap between them, so their order must match the
     * router's constructor exactly.
     */
    public final javax.inject.Provider<Flow> sixthProvider;
    public final javax.inject.Provider<OnboardingListener> seventhProvider;
    public final javax.inject.Provider<Flow> eighthProvider;
    public final javax.inject.Provider<Reloadable> ninthProvider;
    public final javax.inject.Provider<CardsRefreshListener> tenthProvider;
    /**
     * The wildcard type lets a RouterInteractor with any type argument through, so no check on
     * that argument happens here.
     */
    public final javax.inject.Provider<RouterInteractor<?>> eleventhProvider;
    public final javax.inject.Provider<ViewDetails> twelfthProvider;
    public final javax.inject.Provider<ViewManager> thirteenthProvider;

    /**
     * The constructor only stores the providers and resolves nothing, so a provider that fails
     * only surfaces when get is called.
     */
    public ServiceProviderFactory(javax.inject.Provider<FlowExecutionSource<RootInteractor>> provider, javax.inject.Provider<ConfirmationDialogBuilder> provider2, javax.inject.Provider<WalletOnboardingBuilder> provider3, javax.inject.Provider<OrderCardRouterBuilder> provider4, javax.inject.Provider<TokenControlNodeBuilder> provider5, javax.inject.Provider<Flow> provider6, javax.inject.Provider<OnboardingListener> provider7, javax.inject.Provider<Flow> provider8, javax.inject.Provider<Reloadable> provider9, javax.inject.Provider<CardsRefreshListener> provider10, javax.inject.Provider<RouterInteractor<?>> provider11, javax.inject.Provider<ViewDetails> provider12, javax.inject.Provider<ViewManager> provider13) {
        this.provider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.sixthProvider = provider6;
        this.seventhProvider = provider7;
        this.eighthProvider = provider8;
        this.ninthProvider = provider9;
        this.tenthProvider = provider10;
        this.eleventhProvider = provider11;
        this.twelfthProvider = provider12;
        this.thirteenthProvider = provider13;
    }

    @Override
    public CardDetailsRouter get() {
        // Resolves all thirteen providers left to right before the router is built. If any of them
        // throws, the later ones are not resolved and no router is returned. Each call creates a
        // new router, since nothing is cached in this class.
        return newInstance(provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get(), thirteenthProvider.get());
    }

    /**
     * Static factory mirroring the constructor, with the same thirteen providers in the same
     * order.
     */
    public static ServiceProviderFactory create(javax.inject.Provider<FlowExecutionSource<RootInteractor>> provider, javax.inject.Provider<ConfirmationDialogBuilder> provider2, javax.inject.Provider<WalletOnboardingBuilder> provider3, javax.inject.Provider<OrderCardRouterBuilder> provider4, javax.inject.Provider<TokenControlNodeBuilder> provider5, javax.inject.Provider<Flow> provider6, javax.inject.Provider<OnboardingListener> provider7, javax.inject.Provider<Flow> provider8, javax.inject.Provider<Reloadable> provider9, javax.inject.Provider<CardsRefreshListener> provider10, javax.inject.Provider<RouterInteractor<?>> provider11, javax.inject.Provider<ViewDetails> provider12, javax.inject.Provider<ViewManager> provider13) {
        return new ServiceProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Parameters map one to one, in order, onto the router's constructor. flow goes to the sixth
     * slot and flow2 to the eighth, matching sixthProvider and eighthProvider in get.
     */
    public static CardDetailsRouter newInstance(FlowExecutionSource<RootInteractor> flowExecutionSource, ConfirmationDialogBuilder confirmationDialogBuilder, WalletOnboardingBuilder walletOnboardingBuilder, OrderCardRouterBuilder orderCardRouterBuilder, TokenControlNodeBuilder tokenControlNodeBuilder, Flow flow, OnboardingListener onboardingListener, Flow flow2, Reloadable reloadable, CardsRefreshListener cardsRefreshListener, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new CardDetailsRouter(flowExecutionSource, confirmationDialogBuilder, walletOnboardingBuilder, orderCardRouterBuilder, tokenControlNodeBuilder, flow, onboardingListener, flow2, reloadable, cardsRefreshListener, routerInteractor, viewDetails, viewManager);
    }
}
