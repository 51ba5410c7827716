package app.presentation.factories;

import a40.d_2;
import b40.o_2;
import f50.a_2;
import kotlin.Unit;

/**
 * Every get() builds a new view around the observable the provider returns at that call. Nothing
 * is kept between calls.
 */
public final class BiometricOnboardingErrorViewFactory implements d_2<BiometricOnboardingErrorView> {
    public final a_2<o_2<Unit>> provider;

    public BiometricOnboardingErrorViewFactory(a_2<o_2<Unit>> provider) {
        this.provider = provider;
    }

    public static BiometricOnboardingErrorViewFactory create(a_2<o_2<Unit>> provider) {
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
