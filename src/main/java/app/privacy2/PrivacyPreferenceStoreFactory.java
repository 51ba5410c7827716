/*
 * Dagger factory whose get() resolves the stored UserPrivacyRepository provider and wraps the
 * result in a new UserDataSavingAccepted each time. newInstance() does the same from an
 * already-resolved repository, and create() only wraps the provider.
 */
package app.privacy2;

import dagger.internal.Factory;

import javax.inject.Provider;

import privacy.UserPrivacyRepository;

public final class PrivacyPreferenceStoreFactory implements Factory<UserDataSavingAccepted> {
    public final Provider<UserPrivacyRepository> repositoryProvider;

    public PrivacyPreferenceStoreFactory(Provider<UserPrivacyRepository> repositoryProviderSource) {
        repositoryProvider = repositoryProviderSource;
    }

    public static PrivacyPreferenceStoreFactory create(Provider<UserPrivacyRepository> repositoryProviderSource) {
        return new PrivacyPreferenceStoreFactory(repositoryProviderSource);
    }

    public static UserDataSavingAccepted newInstance(UserPrivacyRepository repositoryProvider) {
        return new UserDataSavingAccepted(repositoryProvider);
    }

    @Override
    public UserDataSavingAccepted get() {
        return newInstance(repositoryProvider.get());
    }
}
