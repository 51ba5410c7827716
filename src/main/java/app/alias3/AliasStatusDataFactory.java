/*
 * Builds AliasRepository instances for injection. get resolves one AliasApi from the stored
 * provider and hands it to newInstance.
 */
package app.alias3;

import javax.inject.Provider;

public final class AliasStatusDataFactory implements dagger.internal.Factory<AliasRepository> {
    public final Provider<AliasApi> sourceProvider;

    public AliasStatusDataFactory(Provider<AliasApi> provider) {
        this.sourceProvider = provider;
    }

    public static AliasStatusDataFactory create(Provider<AliasApi> provider) {
        return new AliasStatusDataFactory(provider);
    }

    public static AliasRepository newInstance(AliasApi aliasApi) {
        return new AliasRepository(aliasApi);
    }

    @Override
    public AliasRepository get() {
        // Nothing is cached here, so every get call resolves the provider again and constructs a
        // new repository.
        return newInstance(this.sourceProvider.get());
    }
}
