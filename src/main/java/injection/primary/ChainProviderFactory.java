package injection.primary;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

/**
 * Builds a PegaOfferService from five dependencies, all resolved again on every get call.
 */
public final class ChainProviderFactory implements a40.d_2<PegaOfferService> {
    public final f50.a_2<kotlin.jvm.functions.Function1<f40.c_2, kotlin.Unit>> provider;
    public final f50.a_2<GooglePayRepository> secondProvider;
    public final f50.a_2<RouterInteractor<?>> thirdProvider;
    public final f50.a_2<ViewDetails> fourthProvider;
    public final f50.a_2<ViewManager> fifthProvider;

    public ChainProviderFactory(f50.a_2<kotlin.jvm.functions.Function1<f40.c_2, kotlin.Unit>> provider, f50.a_2<GooglePayRepository> provider2, f50.a_2<RouterInteractor<?>> provider3, f50.a_2<ViewDetails> provider4, f50.a_2<ViewManager> provider5) {
        this.provider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    @Override
    public PegaOfferService get() {
        // Java evaluates arguments left to right, so the providers are queried in field order; if
        // one throws, the later ones are not queried and nothing is built.
        return newInstance(provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
    }

    public static ChainProviderFactory create(f50.a_2<kotlin.jvm.functions.Function1<f40.c_2, kotlin.Unit>> provider, f50.a_2<GooglePayRepository> provider2, f50.a_2<RouterInteractor<?>> provider3, f50.a_2<ViewDetails> provider4, f50.a_2<ViewManager> provider5) {
        return new ChainProviderFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Parameter order must match the PegaOfferService constructor.
     */
    public static PegaOfferService newInstance(kotlin.jvm.functions.Function1<f40.c_2, kotlin.Unit> function1, GooglePayRepository googlePayRepository, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new PegaOfferService(function1, googlePayRepository, routerInteractor, viewDetails, viewManager);
    }
}
