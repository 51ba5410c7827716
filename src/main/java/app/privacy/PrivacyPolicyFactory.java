package app.privacy;

import a40.d_2;

import f50.a_2;

import privacy.UserPrivacyRepository;

/**
 * Despite the class name, this builds UserPrivacyService around the single UserPrivacyRepository
 * source.
 */
public final class PrivacyPolicyFactory implements d_2<UserPrivacyService> {
    public final a_2<UserPrivacyRepository> provider;

    public PrivacyPolicyFactory(a_2<UserPrivacyRepository> provider2) {
        this.provider = provider2;
    }

    public static PrivacyPolicyFactory create(a_2<UserPrivacyRepository> provider2) {
        return new PrivacyPolicyFactory(provider2);
    }

    public static UserPrivacyService newInstance(UserPrivacyRepository userPrivacyRepository) {
        return new UserPrivacyService(userPrivacyRepository);
    }

    @Override
    public UserPrivacyService get() {
        // A new service object is returned on every call.
        return newInstance(this.provider.get());
    }
}
