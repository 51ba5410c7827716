/*
 * Builds the ViewDetails used for the biometric prompt by gathering five dependencies and passing
 * them to BiometricPromptFactory.createPresenter. get() resolves four providers at call time: the
 * result mapper, the optional integer, the Boolean flag and the class-to-PresenterFactory map. The
 * ViewListener set is handed over as its Provider, so when, or whether, that set is built is left
 * to the callee. A null result from createPresenter is rejected with NullPointerException, and
 * nothing is cached between calls.
 */
package app.di.biometric;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.router.ResultMapper;

import com.belleto.mobile.business.biometric.authentication.BiometricPromptType;

import javax.inject.Provider;

import functional.util.Optional;

import java.util.Map;
import java.util.Set;

public final class BiometricComponentFactory implements Factory<ViewDetails> {
    public final Provider<ResultMapper<Optional<Integer>, BiometricPromptType>> authenticatorProvider;

    public final Provider<Optional<Integer>> scopeProvider;

    /**
     * Unboxed with booleanValue() in get(); a null from this provider throws NullPointerException
     * before the presenter is built.
     */
    public final Provider<Boolean> enabledProvider;

    public final Provider<Map<Class<?>, PresenterFactory>> handlersProvider;

    /**
     * Passed on unresolved, so get() never builds the listener set itself.
     */
    public final Provider<Set<ViewListener>> interceptorsProvider;

    public BiometricComponentFactory(Provider<ResultMapper<Optional<Integer>, BiometricPromptType>> authenticatorProvider, Provider<Optional<Integer>> scopeProvider, Provider<Boolean> enabledProvider, Provider<Map<Class<?>, PresenterFactory>> handlersProvider, Provider<Set<ViewListener>> interceptorsProvider) {
        this.authenticatorProvider = authenticatorProvider;
        this.scopeProvider = scopeProvider;
        this.enabledProvider = enabledProvider;
        this.handlersProvider = handlersProvider;
        this.interceptorsProvider = interceptorsProvider;
    }

    public static BiometricComponentFactory create(Provider<ResultMapper<Optional<Integer>, BiometricPromptType>> authenticatorProvider, Provider<Optional<Integer>> scopeProvider, Provider<Boolean> enabledProvider, Provider<Map<Class<?>, PresenterFactory>> handlersProvider, Provider<Set<ViewListener>> interceptorsProvider) {
        return new BiometricComponentFactory(authenticatorProvider, scopeProvider, enabledProvider, handlersProvider, interceptorsProvider);
    }

    @Override
    public ViewDetails get() {
        // Arguments must follow provideBiometricComponent's order: four resolved values, then the
        // interceptors provider last.
        return provideBiometricComponent(this.authenticatorProvider.get(), this.scopeProvider.get(), this.enabledProvider.get().booleanValue(), this.handlersProvider.get(), this.interceptorsProvider);
    }

    /**
     * Only the returned ViewDetails is null-checked; the incoming arguments are forwarded as
     * given.
     */
    public static ViewDetails provideBiometricComponent(ResultMapper<Optional<Integer>, BiometricPromptType> authenticator, Optional<Integer> scope, boolean enabled, Map<Class<?>, PresenterFactory> handlers, Provider<Set<ViewListener>> interceptors) {
        return Preconditions.checkNotNull(BiometricPromptFactory.createPresenter(authenticator, scope, enabled, handlers, interceptors));
    }
}
