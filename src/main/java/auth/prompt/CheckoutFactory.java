/*
 * Wraps a WalletPaymentAuthenticationComponent.Builder in a new
 * WalletPaymentAuthenticationBuilder. The static create returns a factory holding the builder
 * provider, and each get draws one builder from it.
 */
package auth.prompt;

import dagger.internal.Factory;

import javax.inject.Provider;

import walletauth.WalletPaymentAuthenticationComponent;

public final class CheckoutFactory implements Factory<WalletPaymentAuthenticationBuilder> {
	public final Provider<WalletPaymentAuthenticationComponent.Builder> providerOfBuilder;

	public CheckoutFactory(Provider<WalletPaymentAuthenticationComponent.Builder> providerOfBuilder) {
		this.providerOfBuilder = providerOfBuilder;
	}

	public static CheckoutFactory create(Provider<WalletPaymentAuthenticationComponent.Builder> providerOfBuilder) {
		return new CheckoutFactory(providerOfBuilder);
	}

	/**
	 * Lets callers that already hold a component builder skip the provider and construct the
	 * wrapper directly.
	 */
	public static WalletPaymentAuthenticationBuilder newInstance(WalletPaymentAuthenticationComponent.Builder builder) {
		return new WalletPaymentAuthenticationBuilder(builder);
	}

	@Override
	public WalletPaymentAuthenticationBuilder get() {
		return newInstance(providerOfBuilder.get());
	}
}
