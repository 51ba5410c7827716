package telroNia;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import app.flow2.FlowExecutionSource;

import javax.inject.Provider;

/**
 * Builds a new BioWalletUpdatePromotionNode on every get(). All four sources are read again on each
 * call, and none of their results is kept between calls.
 */
public final class ConnectorFactory implements Factory<BioWalletUpdatePromotionNode> {
    public final Provider<FlowExecutionSource<RootInteractor>> clientProvider;
    public final Provider<RouterInteractor<?>> handlerProvider;
    public final Provider<ViewDetails> configProvider;
    public final Provider<ViewManager> settingsProvider;

    public ConnectorFactory(Provider<FlowExecutionSource<RootInteractor>> clientProvider, Provider<RouterInteractor<?>> handlerProvider, Provider<ViewDetails> configProvider, Provider<ViewManager> settingsProvider) {
        this.clientProvider = clientProvider;
        this.handlerProvider = handlerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ConnectorFactory create(Provider<FlowExecutionSource<RootInteractor>> clientProvider, Provider<RouterInteractor<?>> handlerProvider, Provider<ViewDetails> configProvider, Provider<ViewManager> settingsProvider) {
        return new ConnectorFactory(clientProvider, handlerProvider, configProvider, settingsProvider);
    }

    public static BioWalletUpdatePromotionNode newInstance(FlowExecutionSource<RootInteractor> client, RouterInteractor<?> handler, ViewDetails config, ViewManager settings) {
        return new BioWalletUpdatePromotionNode(client, handler, config, settings);
    }

    /**
     * Sources are read left to right as client, handler, config, settings. This order must stay
     * aligned with BioWalletUpdatePromotionNode's constructor parameters.
     */
    @Override
    public BioWalletUpdatePromotionNode get() {
        return newInstance(clientProvider.get(), handlerProvider.get(), configProvider.get(), settingsProvider.get());
    }
}
