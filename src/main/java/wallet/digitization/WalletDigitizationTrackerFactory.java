package wallet.digitization;

import a40.d_2;
import analytics.AnalyticsTracker;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import f50.a_2;

/**
 * Every get() creates a new tracker and asks all four providers again. Whether dependencies are
 * shared depends only on what each provider returns.
 */
public final class WalletDigitizationTrackerFactory implements d_2<WalletDigitizationTracker> {
    public final a_2<AnalyticsTracker> provider;
    public final a_2<RouterInteractor<?>> routerInteractorProvider;
    public final a_2<ViewDetails> viewDetailsProvider;
    public final a_2<ViewManager> viewManagerProvider;

    public WalletDigitizationTrackerFactory(a_2<AnalyticsTracker> provider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewDetails> viewDetailsProvider, a_2<ViewManager> viewManagerProvider) {
        this.provider = provider;
        this.routerInteractorProvider = routerInteractorProvider;
        this.viewDetailsProvider = viewDetailsProvider;
        this.viewManagerProvider = viewManagerProvider;
    }

    public static WalletDigitizationTrackerFactory create(a_2<AnalyticsTracker> provider, a_2<RouterInteractor<?>> routerInteractorProvider, a_2<ViewDetails> viewDetailsProvider, a_2<ViewManager> viewManagerProvider) {
        return new WalletDigitizationTrackerFactory(provider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
    }

    public static WalletDigitizationTracker newInstance(AnalyticsTracker analyticsTracker, RouterInteractor<?> routerInteractor, ViewDetails viewDetails, ViewManager viewManager) {
        return new WalletDigitizationTracker(analyticsTracker, routerInteractor, viewDetails, viewManager);
    }

    @Override
    public WalletDigitizationTracker get() {
        // Order follows newInstance. Each parameter has a distinct type, so a mix-up is a compile
        // error.
        return newInstance(this.provider.get(), this.routerInteractorProvider.get(), this.viewDetailsProvider.get(), this.viewManagerProvider.get());
    }
}
