/*
 * Dagger-style factory that builds a PinOnboardingIntroBuilder around a form component builder
 * taken from the provider passed to create().
 */
package app.di.flows;

import dagger.internal.Factory;
import app.presenters.forms.FormComponent;
import javax.inject.Provider;

public final class PinOnboardingIntroBuilderFactory implements Factory<PinOnboardingIntroBuilder> {
    public final Provider<FormComponent.FormComponentBuilder> provider;

    public PinOnboardingIntroBuilderFactory(Provider<FormComponent.FormComponentBuilder> provider) {
        this.provider = provider;
    }

    public static PinOnboardingIntroBuilderFactory create(Provider<FormComponent.FormComponentBuilder> provider) {
        return new PinOnboardingIntroBuilderFactory(provider);
    }

    public static PinOnboardingIntroBuilder of(FormComponent.FormComponentBuilder builder) {
        return new PinOnboardingIntroBuilder(builder);
    }

    @Override
    public PinOnboardingIntroBuilder get() {
        // The provider is asked again on every get(), and a new intro builder is made each time,
        // so nothing is cached here.
        return of(this.provider.get());
    }
}
