/*
 * Supplies SessionAuthenticator instances to Dagger: each get call asks channelProvider for a
 * ResultMapper from RefreshRequest to Single<SessionState> and wraps it in a new authenticator
 * through newInstance. The constructor and create only store the provider, so nothing is resolved
 * until get runs.
 */
package app.session2;

import dagger.internal.Factory;

import app.factories.refresh.RefreshRequest;

import io.reactivex.Single;

import app.router.ResultMapper;

import javax.inject.Provider;

import factory.session.SessionState;

public final class ChannelHandlerFactory implements Factory<SessionAuthenticator> {
    public final Provider<ResultMapper<RefreshRequest, Single<SessionState>>> channelProvider;

    public ChannelHandlerFactory(
            Provider<ResultMapper<RefreshRequest, Single<SessionState>>> channelProvider
    ) {
        this.channelProvider = channelProvider;
    }

    public static ChannelHandlerFactory create(
            Provider<ResultMapper<RefreshRequest, Single<SessionState>>> channelProvider
    ) {
        return new ChannelHandlerFactory(channelProvider);
    }

    /**
     * Builds an authenticator directly from a mapper the caller already holds, without any
     * provider lookup.
     */
    public static SessionAuthenticator newInstance(
            ResultMapper<RefreshRequest, Single<SessionState>> resultMapper
    ) {
        return new SessionAuthenticator(
                resultMapper
        );
    }

    @Override
    public SessionAuthenticator get() {
        return newInstance(
                this.channelProvider.get()
        );
    }
}
