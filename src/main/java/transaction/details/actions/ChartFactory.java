/*
 * Creates PaymentFlowRouter objects from three providers: a FlowExecutionSource typed to
 * RootInteractor, the router and the view manager. Each get resolves all three in that order and
 * passes them to the router constructor, so each call returns a new PaymentFlowRouter.
 */
package transaction.details.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.root.RootInteractor;

import app.flow2.FlowExecutionSource;

import app.router.RouterInteractor;

import app.common.ViewManager;

public final class ChartFactory implements Factory<PaymentFlowRouter> {
	/**
	 * The flow source is typed to RootInteractor, so a source for another interactor type will not
	 * compile here.
	 */
	public final Provider<FlowExecutionSource<RootInteractor>> billFlowExecutionSourceProvider;
	public final Provider<RouterInteractor<?>> routerProvider;
	public final Provider<ViewManager> viewManagerProvider;

	public ChartFactory(Provider<FlowExecutionSource<RootInteractor>> billFlowExecutionSourceProvider,
						Provider<RouterInteractor<?>> routerProvider,
						Provider<ViewManager> viewManagerProvider) {
		this.billFlowExecutionSourceProvider = billFlowExecutionSourceProvider;
		this.routerProvider = routerProvider;
		this.viewManagerProvider = viewManagerProvider;
	}

	public static ChartFactory create(Provider<FlowExecutionSource<RootInteractor>> billFlowExecutionSourceProvider, Provider<RouterInteractor<?>> routerProvider, Provider<ViewManager> viewManagerProvider) {
		return new ChartFactory(billFlowExecutionSourceProvider, routerProvider, viewManagerProvider);
	}

	/**
	 * Bypasses providers. The parameters named provider and provider1 receive the router and view
	 * manager instances.
	 */
	public static PaymentFlowRouter newInstance(FlowExecutionSource<RootInteractor> flowExecutionSource, RouterInteractor<?> provider, ViewManager provider1) {
		return new PaymentFlowRouter(flowExecutionSource, provider, provider1);
	}

	@Override
	public PaymentFlowRouter get() {
		return newInstance(billFlowExecutionSourceProvider.get(), routerProvider.get(), viewManagerProvider.get());
	}
}
