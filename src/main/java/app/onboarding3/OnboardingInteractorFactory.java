/*
 * Produces OnboardingInteractorImpl objects for Dagger from four providers, one of which yields a
 * List<String> passed straight into the interactor. get resolves the providers and delegates to
 * newInstance, which calls the constructor with the values in the same order.
 */
package app.onboarding3;

import dagger.internal.Factory;

import com.belleto.mobile.business.onboarding.OnboardingInteractorImpl;

import javax.inject.Provider;

import java.util.List;

import prilaren.PluginRegistry;

public final class OnboardingInteractorFactory implements Factory<OnboardingInteractorImpl> {
    public final Provider<PaymentSetupView> stepsProvider;
    public final Provider<PluginRegistry> contactsService;
    public final Provider<ConfirmationListener> countriesProvider;
    /**
     * The factory hands the list object from this provider to the interactor without copying it.
     */
    public final Provider<List<String>> languages;

    public OnboardingInteractorFactory(Provider<PaymentSetupView> provider, Provider<PluginRegistry> provider2, Provider<ConfirmationListener> provider3, Provider<List<String>> provider4) {
        this.stepsProvider = provider;
        this.contactsService = provider2;
        this.countriesProvider = provider3;
        this.languages = provider4;
    }

    @Override
    public OnboardingInteractorImpl get() {
        // Each call produces a new interactor because newInstance uses new, while the four
        // dependency values come from the providers.
        return newInstance(this.stepsProvider.get(), this.contactsService.get(), this.countriesProvider.get(), this.languages.get());
    }

    public static OnboardingInteractorFactory create(Provider<PaymentSetupView> provider, Provider<PluginRegistry> provider2, Provider<ConfirmationListener> provider3, Provider<List<String>> provider4) {
        return new OnboardingInteractorFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Keep this parameter order in step with get and with the interactor's constructor; the four
     * types differ, so a mismatch fails to compile.
     */
    public static OnboardingInteractorImpl newInstance(PaymentSetupView paymentSetupView, PluginRegistry pluginRegistry, ConfirmationListener confirmationListener, List<String> list) {
        return new OnboardingInteractorImpl(paymentSetupView, pluginRegistry, confirmationListener, list);
    }
}
