/*
 * Dagger factory that yields a Function0 producing a Router. It gets the function by asking a
 * ServiceHolder module instance to build it from a WalletComponentProvider.
 */
package app.network.di;

import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

import app.architect.Router;
import app.factories.WalletComponentProvider;

import javax.inject.Provider;

public final class ParamProviderFactory implements dagger.internal.Factory<Function0<Router>> {
    /**
     * The holder is kept directly rather than behind a Provider, so every get call reuses this one
     * instance.
     */
    public final ServiceHolder holder;

    public final Provider<WalletComponentProvider> paramProvider;

    public ParamProviderFactory(ServiceHolder holder, Provider<WalletComponentProvider> paramProvider) {
        this.holder = holder;
        this.paramProvider = paramProvider;
    }

    public static ParamProviderFactory create(ServiceHolder holder, Provider<WalletComponentProvider> paramProvider) {
        return new ParamProviderFactory(holder, paramProvider);
    }

    /**
     * A null Function0 from createRouterFunction throws rather than reaching callers.
     */
    public static Function0<Router> newInstance(ServiceHolder holder, WalletComponentProvider paramProvider) {
        return Preconditions.checkNotNullFromProvides(holder.createRouterFunction(paramProvider));
    }

    @Override
    public Function0<Router> get() {
        // Only the WalletComponentProvider is resolved per call; createRouterFunction is invoked
        // on the holder each time.
        return newInstance(holder, paramProvider.get());
    }
}
