/*
 * Builds a PaymentInteractor from fourteen injected dependencies, in the shape of a Dagger
 * factory. The constructor, or the static create method, only stores one Provider per dependency
 * and resolves nothing at that point. Each get() call asks every provider for its current value
 * and hands the results to newInstance. newInstance then calls the PaymentInteractor constructor
 * with them in the same positions. Callers that already hold the resolved objects can call
 * newInstance directly and skip the providers.
 */
package app.transfer2;

import app.bootstrap.TransferSearchBuilder;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.discovery2.DiscoveryRequestSource;
import app.factories.runtime.TransferDetailedNodeBuilder;
import app.factories.ui.PaymentRequestNodeBuilder;
import app.factory.transfer.TransferFlowDismissListener;
import app.payment.form.PaymentFormNodeBuilder;
import app.payment.request.PaymentRequestListener;
import app.router.RouterInteractor;
import app.transfer.payment.TransferPaymentHandler;
import dagger.internal.Factory;
import javax.inject.Provider;
import payment.PaymentResultListener;
import opening.PaymentRequestOpeningNodeBuilder;
import transfer.search.PaymentScreen;

/**
 * Implementing Factory<PaymentInteractor> means consumers obtain the object only through get().
 * Each field is public and final, assigned exactly once in the constructor and never reassigned.
 */
public final class ComponentFactory implements Factory<PaymentInteractor> {
    public final Provider<DiscoveryRequestSource> network;

    public final Provider<PaymentFormNodeBuilder> storage;

    public final Provider<TransferSearchBuilder> cacheStore;

    public final Provider<TransferDetailedNodeBuilder> prefs;

    public final Provider<PaymentRequestNodeBuilder> clock;

    public final Provider<PaymentRequestOpeningNodeBuilder> logger;

    public final Provider<PaymentResultListener> analytics;

    public final Provider<PaymentScreen> router;

    public final Provider<TransferFlowDismissListener> auth;

    public final Provider<PaymentRequestListener> mapper;

    public final Provider<TransferPaymentHandler> scheduler;

    /**
     * The wildcard accepts a RouterInteractor with any type argument; nothing here reads or checks
     * that argument.
     */
    public final Provider<RouterInteractor<?>> sources;

    public final Provider<ViewDetails> parser;

    public final Provider<ViewManager> encoder;

    /**
     * Stores the providers without calling them and without null checks. A null provider therefore
     * shows up only later, as a NullPointerException inside get().
     */
    public ComponentFactory(Provider<DiscoveryRequestSource> network, Provider<PaymentFormNodeBuilder> storage,
            Provider<TransferSearchBuilder> cacheStore, Provider<TransferDetailedNodeBuilder> prefs,
            Provider<PaymentRequestNodeBuilder> clock, Provider<PaymentRequestOpeningNodeBuilder> logger,
            Provider<PaymentResultListener> analytics, Provider<PaymentScreen> router,
            Provider<TransferFlowDismissListener> auth, Provider<PaymentRequestListener> mapper,
            Provider<TransferPaymentHandler> scheduler, Provider<RouterInteractor<?>> sources,
            Provider<ViewDetails> parser, Provider<ViewManager> encoder) {
        this.network = network;
        this.storage = storage;
        this.cacheStore = cacheStore;
        this.prefs = prefs;
        this.clock = clock;
        this.logger = logger;
        this.analytics = analytics;
        this.router = router;
        this.auth = auth;
        this.mapper = mapper;
        this.scheduler = scheduler;
        this.sources = sources;
        this.parser = parser;
        this.encoder = encoder;
    }

    @Override
    public PaymentInteractor get() {
        // Java evaluates arguments left to right, so the providers are asked in order from network
        // through encoder. If one throws, the later ones are not asked and no PaymentInteractor is
        // built. Every call constructs a new PaymentInteractor, because newInstance uses new;
        // whether the dependencies are shared between calls is decided by the providers.
        return newInstance(
                network.get(),
                storage.get(),
                cacheStore.get(),
                prefs.get(),
                clock.get(),
                logger.get(),
                analytics.get(),
                router.get(),
                auth.get(),
                mapper.get(),
                scheduler.get(),
                sources.get(),
                parser.get(),
                encoder.get());
    }

    /**
     * Has the same effect as the constructor: it takes the same fourteen providers in the same
     * order and stores them unresolved.
     */
    public static ComponentFactory create(Provider<DiscoveryRequestSource> network,
            Provider<PaymentFormNodeBuilder> storage, Provider<TransferSearchBuilder> cacheStore,
            Provider<TransferDetailedNodeBuilder> prefs, Provider<PaymentRequestNodeBuilder> clock,
            Provider<PaymentRequestOpeningNodeBuilder> logger, Provider<PaymentResultListener> analytics,
            Provider<PaymentScreen> router, Provider<TransferFlowDismissListener> auth,
            Provider<PaymentRequestListener> mapper, Provider<TransferPaymentHandler> scheduler,
            Provider<RouterInteractor<?>> sources, Provider<ViewDetails> parser, Provider<ViewManager> encoder) {
        return new ComponentFactory(
                network,
                storage,
                cacheStore,
                prefs,
                clock,
                logger,
                analytics,
                router,
                auth,
                mapper,
                scheduler,
                sources,
                parser,
                encoder);
    }

    /**
     * Matches values to the PaymentInteractor constructor purely by position. The order of these
     * parameters must therefore match that constructor's parameter list. get() relies on the same
     * order when it passes the resolved values.
     */
    public static PaymentInteractor newInstance(DiscoveryRequestSource network,
            PaymentFormNodeBuilder storage, TransferSearchBuilder cacheStore,
            TransferDetailedNodeBuilder prefs, PaymentRequestNodeBuilder clock,
            PaymentRequestOpeningNodeBuilder logger, PaymentResultListener analytics, PaymentScreen router,
            TransferFlowDismissListener auth, PaymentRequestListener mapper, TransferPaymentHandler scheduler,
            RouterInteractor<?> sources, ViewDetails parser, ViewManager encoder) {
        return new PaymentInteractor(
                network,
                storage,
                cacheStore,
                prefs,
                clock,
                logger,
                analytics,
                router,
                auth,
                mapper,
                scheduler,
                sources,
                parser,
                encoder);
    }
}
