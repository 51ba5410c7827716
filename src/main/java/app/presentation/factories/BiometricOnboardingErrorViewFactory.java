/*
 * Builds BiometricOnboardingErrorView from one o_2 of Unit supplied through a Provider. get
 * resolves that Provider on every call and hands the result to newInstance, so each view receives
 * whatever the Provider returns at that moment.
 */
package app.presentation.factories;

import dagger.internal.Factory;
import b40.o_2;
import javax.inject.Provider;
import kotlin.Unit;

public final class BiometricOnboardingErrorViewFactory implements Factory<BiometricOnboardingErrorView> {
    public final Provider<o_2<Unit>> provider;

    public BiometricOnboardingErrorViewFactory(Provider<o_2<Unit>> provider) {
        this.provider = provider;
    }

    public static BiometricOnboardingErrorViewFactory create(Provider<o_2<Unit>> provider) {
        return new BiometricOnboardingErrorViewFactory(provider);
    }

    public static BiometricOnboardingErrorView newInstance(o_2<Unit> observable) {
        return new BiometricOnboardingErrorView(observable);
    }

    @Override
    public BiometricOnboardingErrorView get() {
        return newInstance(this.provider.get());
    }
}
