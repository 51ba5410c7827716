package app.presentation.factories;

import a40.d_2;
import b40.o_2;
import f50.a_2;
import g50.r_2;

/**
 * Every get() builds a new view around the observable the provider returns at that call. Nothing
 * is kept between calls.
 */
public final class BiometricOnboardingErrorViewFactory implements d_2<BiometricOnboardingErrorView> {
    public final a_2<o_2<r_2>> provider;

    public BiometricOnboardingErrorViewFactory(a_2<o_2<r_2>> provider) {
        this.provider = provider;
    }

    public static BiometricOnboardingErrorViewFactory create(a_2<o_2<r_2>> provider) {
        return new BiometricOnboardingErrorViewFactory(provider);
    }

    public static BiometricOnboardingErrorView newInstance(o_2<r_2> observable) {
        return new BiometricOnboardingErrorView(observable);
    }

    @Override
    public BiometricOnboardingErrorView get() {
        return newInstance(this.provider.get());
    }
}
