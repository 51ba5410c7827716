package app.pfm.onboarding;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

/**
 * Builds a PfmOnboardingNode from the router interactor, view details and view manager.
 */
public final class ManagerProviderFactory implements a40.d_2<PfmOnboardingNode> {
    public final f50.a_2<RouterInteractor<?>> provider;
    public final f50.a_2<ViewDetails> secondProvider;
    public final f50.a_2<ViewManager> thirdProvider;

    public ManagerProviderFactory(f50.a_2<RouterInteractor<?>> provider, f50.a_2<ViewDetails> provider2, f50.a_2<ViewManager> provider3) {
        this.provider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public PfmOnboardingNode get() {
        // The providers are queried in argument order, and the node is built only after all three
        // return.
        return newInstance(provider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ManagerProviderFactory create(f50.a_2<RouterInteractor<?>> provider, f50.a_2<ViewDetails> provider2, f50.a_2<ViewManager> provider3) {
        return new ManagerProviderFactory(provider, provider2, provider3);
    }

    /**
     * Order must follow the PfmOnboardingNode constructor.
     */
    public static PfmOnboardingNode newInstance(RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new PfmOnboardingNode(routerInteractor, viewDetails, viewManager);
    }
}
