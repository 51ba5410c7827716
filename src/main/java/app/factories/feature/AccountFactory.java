/*
 * Dagger factory that builds a TokenControlNodeBuilder around a ServiceComponent.Builder; each get
 * call obtains a builder from the provider and passes it through newInstance to the node builder's
 * constructor.
 */
package app.factories.feature;

import dagger.internal.Factory;

import app.network.wiring.ServiceComponent;

import javax.inject.Provider;

public final class AccountFactory implements Factory<TokenControlNodeBuilder> {
	public final Provider<ServiceComponent.Builder> provider;

	public AccountFactory(Provider<ServiceComponent.Builder> provider) {
		this.provider = provider;
	}

	public static AccountFactory create(Provider<ServiceComponent.Builder> provider) {
		return new AccountFactory(provider);
	}

	public static TokenControlNodeBuilder newInstance(ServiceComponent.Builder builder) {
		return new TokenControlNodeBuilder(builder);
	}

	@Override
	public TokenControlNodeBuilder get() {
		return newInstance(provider.get());
	}
}
