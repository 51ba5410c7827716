/*
 * Builds RestorePushServiceInteractorImpl for Dagger from five providers: a PushRepository, a
 * NotificationHandler, a RouteProvider, a StreamProvider of Single<QueryResult> and a PluginHost.
 * The constructor and create only keep the providers. get() resolves each provider once per call
 * and hands the values to newInstance, which forwards them unchanged and in the same order to the
 * implementation. No instance is cached, so every get() call builds a new interactor.
 */
package app.push.restore;

import io.reactivex.Single;

import com.belleto.mobile.business.push.restore.RestorePushServiceInteractorImpl;

import app.factories.search.PushRepository;

import javax.inject.Provider;

import app.router.StreamProvider;

import dagger.internal.Factory;

import functional.util.QueryResult;

import app.device3.NotificationHandler;

import prilaren.PluginHost;

public final class RestorePushServiceInteractorFactory implements Factory<RestorePushServiceInteractorImpl> {
    public final Provider<PushRepository> restoreProvider;
    public final Provider<NotificationHandler> accountProvider;
    public final Provider<RouteProvider> aliasProvider;
    public final Provider<StreamProvider<Single<QueryResult>>> pushProvider;
    public final Provider<PluginHost> contextProvider;

    /**
     * Each positional provider is stored in the field declared for its type, so provider2 ends up
     * as the NotificationHandler source and provider4 as the stream source.
     */
    public RestorePushServiceInteractorFactory(final Provider<PushRepository> provider, final Provider<NotificationHandler> provider2, final Provider<RouteProvider> provider3, final Provider<StreamProvider<Single<QueryResult>>> provider4, final Provider<PluginHost> provider5) {
        this.restoreProvider = provider;
        this.accountProvider = provider2;
        this.aliasProvider = provider3;
        this.pushProvider = provider4;
        this.contextProvider = provider5;
    }

    public static RestorePushServiceInteractorFactory create(final Provider<PushRepository> provider, final Provider<NotificationHandler> provider2, final Provider<RouteProvider> provider3, final Provider<StreamProvider<Single<QueryResult>>> provider4, final Provider<PluginHost> provider5) {
        return new RestorePushServiceInteractorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static RestorePushServiceInteractorImpl newInstance(final PushRepository pushRepository, final NotificationHandler notificationHandler, final RouteProvider routeProvider, final StreamProvider<Single<QueryResult>> streamProvider, final PluginHost pluginHost) {
        return new RestorePushServiceInteractorImpl(pushRepository, notificationHandler, routeProvider, streamProvider, pluginHost);
    }

    @Override
    public RestorePushServiceInteractorImpl get() {
        // The fields are read in the same order the constructor received the providers, which is
        // also newInstance's parameter order.
        return newInstance(this.restoreProvider.get(), this.accountProvider.get(), this.aliasProvider.get(), this.pushProvider.get(), this.contextProvider.get());
    }
}
