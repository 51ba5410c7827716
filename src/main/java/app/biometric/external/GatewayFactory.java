/*
 * Dagger factory that builds an ExternalBiometricAuthenticationPresenter from an
 * ExternalBiometricAuthRepository; get pulls a repository from the stored provider on every call
 * and hands it to newInstance, which is where the presenter constructor is invoked.
 */
package app.biometric.external;

import dagger.internal.Factory;

import app.biometric5.ExternalBiometricAuthRepository;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<ExternalBiometricAuthenticationPresenter> {
	public final Provider<ExternalBiometricAuthRepository> provider;

	public GatewayFactory(Provider<ExternalBiometricAuthRepository> provider) {
		this.provider = provider;
	}

	public static GatewayFactory create(Provider<ExternalBiometricAuthRepository> provider) {
		return new GatewayFactory(provider);
	}

	public static ExternalBiometricAuthenticationPresenter newInstance(ExternalBiometricAuthRepository externalBiometricAuthRepository) {
		return new ExternalBiometricAuthenticationPresenter(externalBiometricAuthRepository);
	}

	@Override
	public ExternalBiometricAuthenticationPresenter get() {
		return newInstance(provider.get());
	}
}
