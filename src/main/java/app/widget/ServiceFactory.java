/*
 * Builds WidgetIntentHandler objects for Dagger from two providers: a FlowExecutionSource over
 * RootInteractor and an AnalyticsTracker. get() fetches one value from each and forwards them to
 * assemble, which calls the WidgetIntentHandler constructor in that order.
 */
package app.widget;

import analytics.AnalyticsTracker;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<WidgetIntentHandler> {
    public final Provider<FlowExecutionSource<RootInteractor>> repositoryProvider;
    /**
     * Supplies the AnalyticsTracker, the second WidgetIntentHandler argument.
     */
    public final Provider<AnalyticsTracker> schedulerProvider;

    public ServiceFactory(
            Provider<FlowExecutionSource<RootInteractor>> provider,
            Provider<AnalyticsTracker> provider2
    ) {
        this.repositoryProvider = provider;
        this.schedulerProvider = provider2;
    }

    public static ServiceFactory create(
            Provider<FlowExecutionSource<RootInteractor>> provider,
            Provider<AnalyticsTracker> provider2
    ) {
        return new ServiceFactory(provider, provider2);
    }

    public static WidgetIntentHandler assemble(
            FlowExecutionSource<RootInteractor> repository,
            AnalyticsTracker scheduler
    ) {
        return new WidgetIntentHandler(repository, scheduler);
    }

    @Override
    public WidgetIntentHandler get() {
        // Each call queries both providers and constructs a new handler.
        return assemble(
                this.repositoryProvider.get(),
                this.schedulerProvider.get()
        );
    }
}
