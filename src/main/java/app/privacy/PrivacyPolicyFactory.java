package app.privacy;

import dagger.internal.Factory;

import javax.inject.Provider;

import privacy.UserPrivacyRepository;

/**
 * Despite the class name, this builds UnknownDataSavingUseCase (the user privacy step's need: the
 * data saving choice still unknown) around the single UserPrivacyRepository source.
 */
public final class PrivacyPolicyFactory implements Factory<UnknownDataSavingUseCase> {
    public final Provider<UserPrivacyRepository> provider;

    public PrivacyPolicyFactory(Provider<UserPrivacyRepository> provider2) {
        this.provider = provider2;
    }

    public static PrivacyPolicyFactory create(Provider<UserPrivacyRepository> provider2) {
        return new PrivacyPolicyFactory(provider2);
    }

    public static UnknownDataSavingUseCase newInstance(UserPrivacyRepository userPrivacyRepository) {
        return new UnknownDataSavingUseCase(userPrivacyRepository);
    }

    @Override
    public UnknownDataSavingUseCase get() {
        // A new service object is returned on every call.
        return newInstance(this.provider.get());
    }
}
