package app.overview4;

import dagger.internal.Factory;

import app.overview.nodes.OverviewNodeFlow;

import javax.inject.Provider;

/**
 * Produces a MeldaLioFlow that wraps the OverviewNodeFlow from clientProvider, and builds a
 * new one on every get().
 */
public final class OverviewStateHolderFactory implements Factory<MeldaLioFlow> {
    public final Provider<OverviewNodeFlow> clientProvider;

    public OverviewStateHolderFactory(Provider<OverviewNodeFlow> provider) {
        this.clientProvider = provider;
    }

    public static OverviewStateHolderFactory create(Provider<OverviewNodeFlow> provider) {
        return new OverviewStateHolderFactory(provider);
    }

    public static MeldaLioFlow newInstance(OverviewNodeFlow overviewNodeFlow) {
        return new MeldaLioFlow(overviewNodeFlow);
    }

    @Override
    public MeldaLioFlow get() {
        return newInstance(this.clientProvider.get());
    }
}
