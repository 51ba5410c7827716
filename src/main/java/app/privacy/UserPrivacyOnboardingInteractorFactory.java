/*
 * Dagger factory that builds a new UserPrivacyOnboardingInteractorImpl on each get() call from a
 * PaymentSetupView and a UserPrivacyRepository. Both are passed, in that order, to newInstance and
 * on to the constructor.
 */
package app.privacy;

import dagger.internal.Factory;

import app.onboarding3.PaymentSetupView;

import com.belleto.mobile.business.privacy.onboarding.UserPrivacyOnboardingInteractorImpl;

import javax.inject.Provider;

import privacy.UserPrivacyRepository;

public final class UserPrivacyOnboardingInteractorFactory implements Factory<UserPrivacyOnboardingInteractorImpl> {
    public final Provider<UserPrivacyRepository> policyProvider;

    /**
     * Holds the PaymentSetupView source, the first constructor argument, even though
     * policyProvider is declared before it; wire by constructor order.
     */
    public final Provider<PaymentSetupView> storage;

    public UserPrivacyOnboardingInteractorFactory(Provider<PaymentSetupView> provider, Provider<UserPrivacyRepository> provider2) {
        this.storage = provider;
        this.policyProvider = provider2;
    }

    public static UserPrivacyOnboardingInteractorFactory create(Provider<PaymentSetupView> provider, Provider<UserPrivacyRepository> provider2) {
        return new UserPrivacyOnboardingInteractorFactory(provider, provider2);
    }

    public static UserPrivacyOnboardingInteractorImpl newInstance(PaymentSetupView paymentSetupView, UserPrivacyRepository userPrivacyRepository) {
        return new UserPrivacyOnboardingInteractorImpl(paymentSetupView, userPrivacyRepository);
    }

    @Override
    public UserPrivacyOnboardingInteractorImpl get() {
        return newInstance(this.storage.get(), this.policyProvider.get());
    }
}
