/*
 * Supplies NotAuthRestorePushServiceNodeFactory instances. Each one wraps a
 * NotAuthRestorePushServiceBuilder taken fresh from the stored provider on every get.
 */
package notauth.restorepush;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<NotAuthRestorePushServiceNodeFactory> {

	public final Provider<NotAuthRestorePushServiceBuilder> providerBuilder;

	public ProfileFactory(Provider<NotAuthRestorePushServiceBuilder> providerBuilder) {
		this.providerBuilder = providerBuilder;
	}

	/**
	 * Stores the given provider without calling it, so no builder is fetched until get runs.
	 */
	public static ProfileFactory create(Provider<NotAuthRestorePushServiceBuilder> builderProvider) {
		return new ProfileFactory(builderProvider);
	}

	public static NotAuthRestorePushServiceNodeFactory newInstance(
			NotAuthRestorePushServiceBuilder builder) {
		return new NotAuthRestorePushServiceNodeFactory(builder);
	}

	@Override
	public NotAuthRestorePushServiceNodeFactory get() {
		return newInstance(providerBuilder.get());
	}
}
