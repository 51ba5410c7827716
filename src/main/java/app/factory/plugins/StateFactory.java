/*
 * Constructs a BiometricsPlugin from a BiometricPreferencesNode and a StreamProvider of
 * w_2<Boolean>. get() resolves both providers on each call, and newInstance passes them to the
 * constructor in that order. The constructor is called directly, with no null check, because a
 * constructor cannot return null.
 */
package app.factory.plugins;

import dagger.internal.Factory;

import app.router.StreamProvider;

import b40.w_2;

import app.brisatec.BiometricPreferencesNode;

import javax.inject.Provider;

public final class StateFactory implements Factory<BiometricsPlugin> {
    public final Provider<BiometricPreferencesNode> clientProvider;

    public final Provider<StreamProvider<w_2<Boolean>>> flagsProvider;

    public StateFactory(Provider<BiometricPreferencesNode> provider,
            Provider<StreamProvider<w_2<Boolean>>> provider2) {
        this.clientProvider = provider;
        this.flagsProvider = provider2;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public BiometricsPlugin get() {
        // Each call builds a new BiometricsPlugin. Any reuse depends on how this factory is bound.
        return newInstance(this.clientProvider.get(), this.flagsProvider.get());
    }

    public static StateFactory create(Provider<BiometricPreferencesNode> provider,
            Provider<StreamProvider<w_2<Boolean>>> provider2) {
        return new StateFactory(provider, provider2);
    }

    public static BiometricsPlugin newInstance(BiometricPreferencesNode biometricPreferencesNode,
            StreamProvider<w_2<Boolean>> streamProvider) {
        return new BiometricsPlugin(biometricPreferencesNode, streamProvider);
    }
}
