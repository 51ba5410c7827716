package app.privacy;

import a40.d_2;

import app.onboarding3.PaymentSetupView;

import com.belleto.mobile.business.privacy.onboarding.UserPrivacyOnboardingInteractorImpl;

import f50.a_2;

import privacy.UserPrivacyRepository;

public final class UserPrivacyOnboardingInteractorFactory implements d_2<UserPrivacyOnboardingInteractorImpl> {
    public final a_2<UserPrivacyRepository> policyProvider;

    public final a_2<PaymentSetupView> storage;

    /**
     * The first argument is the PaymentSetupView source, stored in storage. The second is the
     * repository, stored in policyProvider. The fields are declared in the opposite order.
     */
    public UserPrivacyOnboardingInteractorFactory(a_2<PaymentSetupView> provider, a_2<UserPrivacyRepository> provider2) {
        this.storage = provider;
        this.policyProvider = provider2;
    }

    public static UserPrivacyOnboardingInteractorFactory create(a_2<PaymentSetupView> provider, a_2<UserPrivacyRepository> provider2) {
        return new UserPrivacyOnboardingInteractorFactory(provider, provider2);
    }

    public static UserPrivacyOnboardingInteractorImpl newInstance(PaymentSetupView paymentSetupView, UserPrivacyRepository userPrivacyRepository) {
        return new UserPrivacyOnboardingInteractorImpl(paymentSetupView, userPrivacyRepository);
    }

    @Override
    public UserPrivacyOnboardingInteractorImpl get() {
        // PaymentSetupView goes first to match the UserPrivacyOnboardingInteractorImpl
        // constructor.
        return newInstance(this.storage.get(), this.policyProvider.get());
    }
}
