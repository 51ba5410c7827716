package app.privacy;

import a40.d_2;

import f50.a_2;

import privacy.UserPrivacyRepository;

/**
 * Despite the class name, this builds UnknownDataSavingUseCase (the user privacy step's need: the
 * data saving choice still unknown) around the single UserPrivacyRepository source.
 */
public final class PrivacyPolicyFactory implements d_2<UnknownDataSavingUseCase> {
    public final a_2<UserPrivacyRepository> provider;

    public PrivacyPolicyFactory(a_2<UserPrivacyRepository> provider2) {
        this.provider = provider2;
    }

    public static PrivacyPolicyFactory create(a_2<UserPrivacyRepository> provider2) {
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
