package telroNia;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import app.flow2.FlowExecutionSource;

import f50.a_2;

/**
 * Builds a new TelroNiaNode on every get(). All four sources are read again on each
 * call, and none of their results is kept between calls.
 */
public final class ConnectorFactory implements d_2<TelroNiaNode> {
    public final a_2<FlowExecutionSource<RootInteractor>> clientProvider;
    public final a_2<RouterInteractor<?>> handlerProvider;
    public final a_2<ViewDetails> configProvider;
    public final a_2<ViewManager> settingsProvider;

    public ConnectorFactory(a_2<FlowExecutionSource<RootInteractor>> clientProvider, a_2<RouterInteractor<?>> handlerProvider, a_2<ViewDetails> configProvider, a_2<ViewManager> settingsProvider) {
        this.clientProvider = clientProvider;
        this.handlerProvider = handlerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ConnectorFactory create(a_2<FlowExecutionSource<RootInteractor>> clientProvider, a_2<RouterInteractor<?>> handlerProvider, a_2<ViewDetails> configProvider, a_2<ViewManager> settingsProvider) {
        return new ConnectorFactory(clientProvider, handlerProvider, configProvider, settingsProvider);
    }

    public static TelroNiaNode newInstance(FlowExecutionSource<RootInteractor> client, RouterInteractor<?> handler, ViewDetails config, ViewManager settings) {
        return new TelroNiaNode(client, handler, config, settings);
    }

    /**
     * Sources are read left to right as client, handler, config, settings. This order must stay
     * aligned with TelroNiaNode's constructor parameters.
     */
    @Override
    public TelroNiaNode get() {
        return newInstance(clientProvider.get(), handlerProvider.get(), configProvider.get(), settingsProvider.get());
    }
}
