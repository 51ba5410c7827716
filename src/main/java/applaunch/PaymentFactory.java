/*
 * Produces an AppLaunchNodeBuilder around a DashboardComponent.Builder. Each get fetches a builder
 * from the stored provider and wraps it in a new AppLaunchNodeBuilder, so no instance is reused
 * between calls.
 */
package applaunch;

import dagger.internal.Factory;

import javax.inject.Provider;

import dashboard.DashboardComponent;

public final class PaymentFactory implements Factory<AppLaunchNodeBuilder> {
	public final Provider<DashboardComponent.Builder> provider;

	public PaymentFactory(Provider<DashboardComponent.Builder> provider) {
		this.provider = provider;
	}

	public static PaymentFactory create(Provider<DashboardComponent.Builder> provider) {
		return new PaymentFactory(provider);
	}

	public static AppLaunchNodeBuilder newInstance(DashboardComponent.Builder builder) {
		return new AppLaunchNodeBuilder(builder);
	}

	@Override
	public AppLaunchNodeBuilder get() {
		return newInstance(provider.get());
	}
}
