/*
 * Dagger factory that wraps an ExternalBiometricAuthenticationComponent.Builder in an
 * ExternalBiometricNodeBuilder; each get call fetches a builder from the provider and passes it
 * through newInstance, so a new node builder is produced per request.
 */
package app.biometric.external;

import dagger.internal.Factory;

import app.midara.ExternalBiometricAuthenticationComponent;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<ExternalBiometricNodeBuilder> {
	public final Provider<ExternalBiometricAuthenticationComponent.Builder> provider;

	public ServiceFactory(Provider<ExternalBiometricAuthenticationComponent.Builder> provider) {
		this.provider = provider;
	}

	public static ServiceFactory create(Provider<ExternalBiometricAuthenticationComponent.Builder> provider) {
		return new ServiceFactory(provider);
	}

	public static ExternalBiometricNodeBuilder newInstance(ExternalBiometricAuthenticationComponent.Builder builder) {
		return new ExternalBiometricNodeBuilder(builder);
	}

	@Override
	public ExternalBiometricNodeBuilder get() {
		return newInstance(provider.get());
	}
}
