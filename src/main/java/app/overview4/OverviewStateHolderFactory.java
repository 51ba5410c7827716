/*
 * Provides PushPreferencesFlow objects, each built by newInstance() around a single
 * OverviewNodeFlow taken from clientProvider. create() wraps that provider, and get() reads it and
 * constructs the flow.
 */
package app.overview4;

import dagger.internal.Factory;

import app.overview.nodes.OverviewNodeFlow;

import javax.inject.Provider;

public final class OverviewStateHolderFactory implements Factory<PushPreferencesFlow> {
    public final Provider<OverviewNodeFlow> clientProvider;

    public OverviewStateHolderFactory(Provider<OverviewNodeFlow> provider) {
        this.clientProvider = provider;
    }

    public static OverviewStateHolderFactory create(Provider<OverviewNodeFlow> provider) {
        return new OverviewStateHolderFactory(provider);
    }

    public static PushPreferencesFlow newInstance(OverviewNodeFlow overviewNodeFlow) {
        return new PushPreferencesFlow(overviewNodeFlow);
    }

    @Override
    public PushPreferencesFlow get() {
        // clientProvider is read on every call, so each flow gets whatever that provider returns
        // at that moment.
        return newInstance(this.clientProvider.get());
    }
}
