/*
 * Builds UserPrivacyPreferenceInteractorImpl for Dagger from three providers: a
 * UserPrivacyRepository, a StreamProvider parameterised by b40.b_2, and a NodeView. The
 * constructor and create() only store them. get() resolves all three on each call and passes them
 * by position through newInstance() to the implementation constructor, so every call produces a
 * new interactor.
 */
package app.privacy2;

import dagger.internal.Factory;

import com.belleto.mobile.business.privacy.preference.UserPrivacyPreferenceInteractorImpl;

import javax.inject.Provider;

import app.overview.nodes.NodeView;

import app.router.StreamProvider;

import privacy.UserPrivacyRepository;

public final class UserPrivacyPreferenceInteractorFactory implements Factory<UserPrivacyPreferenceInteractorImpl> {
    public final Provider<UserPrivacyRepository> storeProvider;

    /**
     * In Dagger the generic argument is part of the binding key, so the provider bound in the
     * graph must carry exactly this parameterisation.
     */
    public final Provider<StreamProvider<b40.b_2>> eventsProvider;

    public final Provider<NodeView> preferencesProvider;

    public UserPrivacyPreferenceInteractorFactory(Provider<UserPrivacyRepository> storeProviderSource,
                                                  Provider<StreamProvider<b40.b_2>> eventsProviderSource,
                                                  Provider<NodeView> preferencesProviderSource) {
        storeProvider = storeProviderSource;
        eventsProvider = eventsProviderSource;
        preferencesProvider = preferencesProviderSource;
    }

    public static UserPrivacyPreferenceInteractorFactory create(Provider<UserPrivacyRepository> storeProviderSource,
                                                                Provider<StreamProvider<b40.b_2>> eventsProviderSource,
                                                                Provider<NodeView> preferencesProviderSource) {
        return new UserPrivacyPreferenceInteractorFactory(storeProviderSource, eventsProviderSource, preferencesProviderSource);
    }

    public static UserPrivacyPreferenceInteractorImpl newInstance(UserPrivacyRepository storeProvider,
                                                                  StreamProvider<b40.b_2> eventsProvider,
                                                                  NodeView preferencesProvider) {
        return new UserPrivacyPreferenceInteractorImpl(storeProvider, eventsProvider, preferencesProvider);
    }

    @Override
    public UserPrivacyPreferenceInteractorImpl get() {
        // The store, events and preferences providers are asked in that order. A failure in one
        // leaves the later ones unqueried and builds no interactor.
        return newInstance(storeProvider.get(), eventsProvider.get(), preferencesProvider.get());
    }
}
