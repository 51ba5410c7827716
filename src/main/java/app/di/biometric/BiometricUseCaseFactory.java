/*
 * Chooses the ViewListener used for the biometric prompt by handing six dependencies to
 * BiometricPromptFactory.selectPromptImplementation. get() resolves only the result mapper and the
 * optional integer at call time. The fingerprint presenter, prompt presenter, prompt auth view and
 * dialog view travel as their Providers, leaving it to selectPromptImplementation whether and when
 * each one is created. A null result is rejected with NullPointerException, and no state is kept
 * between calls.
 */
package app.di.biometric;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.biometric6.BiometricAuthDialogView;
import app.biometric6.BiometricFingerprintPresenter;
import app.biometric6.BiometricPromptAuthView;
import app.biometric6.BiometricPromptPresenter;
import app.common.ViewListener;
import app.router.ResultMapper;

import com.belleto.mobile.business.biometric.authentication.BiometricPromptType;

import javax.inject.Provider;

import functional.util.Optional;

public final class BiometricUseCaseFactory implements Factory<ViewListener> {
    public final Provider<ResultMapper<Optional<Integer>, BiometricPromptType>> authenticatorProvider;

    public final Provider<BiometricFingerprintPresenter> biometricConfigProvider;

    public final Provider<BiometricPromptAuthView> repositoryProvider;

    /**
     * Resolved on every get(), so each produced listener sees the value current at that moment.
     */
    public final Provider<Optional<Integer>> attemptsProvider;

    public final Provider<BiometricPromptPresenter> scopeProvider;

    public final Provider<BiometricAuthDialogView> storeProvider;

    /**
     * Parameter order differs from field declaration order: the prompt presenter provider comes
     * third, the auth view fourth and the dialog view fifth, and create follows the same order.
     */
    public BiometricUseCaseFactory(Provider<ResultMapper<Optional<Integer>, BiometricPromptType>> authenticatorProvider, Provider<BiometricFingerprintPresenter> biometricConfigProvider, Provider<BiometricPromptPresenter> scopeProvider, Provider<BiometricPromptAuthView> repositoryProvider, Provider<BiometricAuthDialogView> storeProvider, Provider<Optional<Integer>> attemptsProvider) {
        this.authenticatorProvider = authenticatorProvider;
        this.biometricConfigProvider = biometricConfigProvider;
        this.scopeProvider = scopeProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.attemptsProvider = attemptsProvider;
    }

    public static BiometricUseCaseFactory create(Provider<ResultMapper<Optional<Integer>, BiometricPromptType>> authenticatorProvider, Provider<BiometricFingerprintPresenter> biometricConfigProvider, Provider<BiometricPromptPresenter> scopeProvider, Provider<BiometricPromptAuthView> repositoryProvider, Provider<BiometricAuthDialogView> storeProvider, Provider<Optional<Integer>> attemptsProvider) {
        return new BiometricUseCaseFactory(authenticatorProvider, biometricConfigProvider, scopeProvider, repositoryProvider, storeProvider, attemptsProvider);
    }

    @Override
    public ViewListener get() {
        // Two providers are resolved here; the other four go through untouched, matching
        // provideBiometricUseCase's parameter list position by position.
        return provideBiometricUseCase(this.authenticatorProvider.get(), this.biometricConfigProvider, this.scopeProvider, this.repositoryProvider, this.storeProvider, this.attemptsProvider.get());
    }

    /**
     * The arguments are forwarded without checks; only a null return from
     * selectPromptImplementation throws NullPointerException.
     */
    public static ViewListener provideBiometricUseCase(ResultMapper<Optional<Integer>, BiometricPromptType> authenticator, Provider<BiometricFingerprintPresenter> biometricConfig, Provider<BiometricPromptPresenter> scope, Provider<BiometricPromptAuthView> repository, Provider<BiometricAuthDialogView> store, Optional<Integer> attempts) {
        return Preconditions.checkNotNull(BiometricPromptFactory.selectPromptImplementation(authenticator, biometricConfig, scope, repository, store, attempts));
    }
}
