package app.biometric.external;

import dagger.internal.Factory;

import app.midara.MidaRaComponent;

import javax.inject.Provider;

/**
 * Each get() asks provider for a builder and wraps it in a new ExternalBiometricNodeBuilder; no
 * instance is cached.
 */
public final class ServiceFactory implements Factory<ExternalBiometricNodeBuilder> {
	public final Provider<MidaRaComponent.Builder> provider;

	public ServiceFactory(Provider<MidaRaComponent.Builder> provider) {
		this.provider = provider;
	}

	public static ServiceFactory create(Provider<MidaRaComponent.Builder> provider) {
		return new ServiceFactory(provider);
	}

	public static ExternalBiometricNodeBuilder newInstance(MidaRaComponent.Builder builder) {
		return new ExternalBiometricNodeBuilder(builder);
	}

	@Override
	public ExternalBiometricNodeBuilder get() {
		return newInstance(provider.get());
	}
}
