/*
 * Produces BiometricStatusPreferenceNode objects from an ItemComponent.Builder provider. Each get
 * calls the provider once and hands the builder to a new node; newInstance does the same from a
 * builder already in hand.
 */
package biometric.flow;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.factory.item.ItemComponent;

public final class OrderFactory implements Factory<BiometricStatusPreferenceNode> {
	public final Provider<ItemComponent.Builder> provider;

	public OrderFactory(Provider<ItemComponent.Builder> provider) {
		this.provider = provider;
	}

	public static OrderFactory create(Provider<ItemComponent.Builder> provider) {
		return new OrderFactory(provider);
	}

	public static BiometricStatusPreferenceNode newInstance(ItemComponent.Builder builder) {
		return new BiometricStatusPreferenceNode(builder);
	}

	@Override
	public BiometricStatusPreferenceNode get() {
		return newInstance(provider.get());
	}
}
