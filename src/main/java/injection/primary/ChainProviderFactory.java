/*
 * Builds PegaOfferService instances for Dagger from five dependencies: a function from f40.c_2 to
 * kotlin.Unit, a GooglePayRepository, a RouterInteractor of any type argument, a ViewDetails and a
 * ViewManager. The constructor and create store one provider for each, get resolves all five in
 * declaration order, and newInstance passes them by position to the service's constructor.
 */
package injection.primary;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

public final class ChainProviderFactory implements dagger.internal.Factory<PegaOfferService> {
    /**
     * Held as a Kotlin Function1, so the service receives a callable that accepts an f40.c_2 and
     * returns kotlin.Unit.
     */
    public final javax.inject.Provider<kotlin.jvm.functions.Function1<f40.c_2, kotlin.Unit>> provider;
    public final javax.inject.Provider<GooglePayRepository> secondProvider;
    public final javax.inject.Provider<RouterInteractor<?>> thirdProvider;
    public final javax.inject.Provider<ViewDetails> fourthProvider;
    public final javax.inject.Provider<ViewManager> fifthProvider;

    public ChainProviderFactory(javax.inject.Provider<kotlin.jvm.functions.Function1<f40.c_2, kotlin.Unit>> provider, javax.inject.Provider<GooglePayRepository> provider2, javax.inject.Provider<RouterInteractor<?>> provider3, javax.inject.Provider<ViewDetails> provider4, javax.inject.Provider<ViewManager> provider5) {
        this.provider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    @Override
    public PegaOfferService get() {
        // Every call resolves the five providers again and builds a new service; nothing from
        // earlier calls is reused here.
        return newInstance(provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
    }

    public static ChainProviderFactory create(javax.inject.Provider<kotlin.jvm.functions.Function1<f40.c_2, kotlin.Unit>> provider, javax.inject.Provider<GooglePayRepository> provider2, javax.inject.Provider<RouterInteractor<?>> provider3, javax.inject.Provider<ViewDetails> provider4, javax.inject.Provider<ViewManager> provider5) {
        return new ChainProviderFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static PegaOfferService newInstance(kotlin.jvm.functions.Function1<f40.c_2, kotlin.Unit> function1, GooglePayRepository googlePayRepository, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new PegaOfferService(function1, googlePayRepository, routerInteractor, viewDetails, viewManager);
    }
}
