/*
 * Constructs WalletDigitizationTracker from an AnalyticsTracker plus the router interactor, view
 * details and view manager, each supplied by its own Provider. Construction is deferred: the
 * constructor and create only store Providers. get resolves all four and forwards them to
 * newInstance, making a new tracker per call.
 */
package wallet.digitization;

import dagger.internal.Factory;
import analytics.AnalyticsTracker;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import javax.inject.Provider;

public final class WalletDigitizationTrackerFactory implements Factory<WalletDigitizationTracker> {
    /**
     * Supplies the AnalyticsTracker, the first argument to newInstance.
     */
    public final Provider<AnalyticsTracker> provider;
    public final Provider<RouterInteractor<?>> routerInteractorProvider;
    public final Provider<ViewDetails> viewDetailsProvider;
    public final Provider<ViewManager> viewManagerProvider;

    public WalletDigitizationTrackerFactory(Provider<AnalyticsTracker> provider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
        this.provider = provider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewDetailsProvider = viewDetailsProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static WalletDigitizationTrackerFactory create(Provider<AnalyticsTracker> provider, Provider<RouterInteractor<?>> routerInteractorProvider, Provider<ViewDetails> viewDetailsProvider, Provider<ViewManager> viewManagerProvider) {
        return new WalletDigitizationTrackerFactory(provider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
    }

    /**
     * Plain pass-through to the tracker constructor in its argument order, so a change to the
     * tracker's dependencies touches this method, the fields, the constructor, create and get.
     */
    public static WalletDigitizationTracker newInstance(AnalyticsTracker analyticsTracker, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new WalletDigitizationTracker(analyticsTracker, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public WalletDigitizationTracker get() {
        // Providers are queried left to right, analytics first, and the factory keeps none of the
        // results after the tracker is built.
        return newInstance(this.provider.get(), this.routerInteractorProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}
