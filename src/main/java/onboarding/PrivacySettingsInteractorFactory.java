/*
 * Supplies PrivacySettingsInteractorImpl instances from three providers kept at construction:
 * settingsProvider yields a BankInfoRepository, featureProvider a UserPrivacyRepository and
 * sessionProvider a RefreshableView. Each get call resolves them in that order and hands them by
 * position to newInstance, which creates a new interactor every time.
 */
package onboarding;

import dagger.internal.Factory;

import app.di.expenses.BankInfoRepository;

import com.belleto.mobile.business.privacy.settings.PrivacySettingsInteractorImpl;

import javax.inject.Provider;

import privacy.UserPrivacyRepository;

public final class PrivacySettingsInteractorFactory implements Factory<PrivacySettingsInteractorImpl> {
    public final Provider<BankInfoRepository> settingsProvider;
    public final Provider<UserPrivacyRepository> featureProvider;
    public final Provider<RefreshableView> sessionProvider;

    public PrivacySettingsInteractorFactory(
            Provider<BankInfoRepository> settingsProvider,
            Provider<UserPrivacyRepository> featureProvider,
            Provider<RefreshableView> sessionProvider
    ) {
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
        this.sessionProvider = sessionProvider;
    }

    public static PrivacySettingsInteractorFactory create(
            Provider<BankInfoRepository> settingsProvider,
            Provider<UserPrivacyRepository> featureProvider,
            Provider<RefreshableView> sessionProvider
    ) {
        return new PrivacySettingsInteractorFactory(
                settingsProvider,
                featureProvider,
                sessionProvider
        );
    }

    /**
     * Direct construction path for a caller that already holds the three dependencies.
     */
    public static PrivacySettingsInteractorImpl newInstance(
            BankInfoRepository bankInfoRepository,
            UserPrivacyRepository userPrivacyRepository,
            RefreshableView refreshableView
    ) {
        return new PrivacySettingsInteractorImpl(
                bankInfoRepository,
                userPrivacyRepository,
                refreshableView
        );
    }

    @Override
    public PrivacySettingsInteractorImpl get() {
        // The providers are queried here rather than in the constructor, so building the factory
        // resolves none of the dependencies.
        return newInstance(
                this.settingsProvider.get(),
                this.featureProvider.get(),
                this.sessionProvider.get()
        );
    }
}
