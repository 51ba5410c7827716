/*
 * Produces AccountIbankPreferencesNavigator objects. The three providers are stored unread at
 * construction. Each get() resolves all three, and of() passes them to the navigator constructor
 * as flow source, router interactor and view manager.
 */
package account.ibank.preferences;

import app.common.ViewManager;
import dagger.internal.Factory;
import app.flow2.FlowExecutionSource;
import javax.inject.Provider;
import app.root.RootInteractor;
import app.router.RouterInteractor;

public final class CardRequestFactory implements Factory<AccountIbankPreferencesNavigator> {
    /**
     * The field names do not describe their contents: cardProvider holds the
     * FlowExecutionSource<RootInteractor>, validatorProvider the RouterInteractor and
     * configProvider the ViewManager.
     */
    public final Provider<FlowExecutionSource<RootInteractor>> cardProvider;
    public final Provider<RouterInteractor<?>> validatorProvider;
    public final Provider<ViewManager> configProvider;

    public CardRequestFactory(Provider<FlowExecutionSource<RootInteractor>> provider, Provider<RouterInteractor<?>> provider2, Provider<ViewManager> provider3) {
        this.cardProvider = provider;
        this.validatorProvider = provider2;
        this.configProvider = provider3;
    }

    public static CardRequestFactory create(Provider<FlowExecutionSource<RootInteractor>> provider, Provider<RouterInteractor<?>> provider2, Provider<ViewManager> provider3) {
        return new CardRequestFactory(provider, provider2, provider3);
    }

    public static AccountIbankPreferencesNavigator of(FlowExecutionSource<RootInteractor> flowExecutionSource, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new AccountIbankPreferencesNavigator(flowExecutionSource, routerInteractor, viewManager);
    }

    @Override
    public AccountIbankPreferencesNavigator get() {
        // Each provider is queried once per call, in field order, and the arguments follow of()'s
        // parameter list.
        return of(this.cardProvider.get(), this.validatorProvider.get(), this.configProvider.get());
    }
}
