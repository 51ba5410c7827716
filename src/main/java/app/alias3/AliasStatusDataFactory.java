package app.alias3;

import f50.a_2;

public final class AliasStatusDataFactory implements a40.d_2<AliasRepository> {
    public final a_2<AliasApi> sourceProvider;

    public AliasStatusDataFactory(a_2<AliasApi> provider) {
        this.sourceProvider = provider;
    }

    public static AliasStatusDataFactory create(a_2<AliasApi> provider) {
        return new AliasStatusDataFactory(provider);
    }

    /**
     * Builds a new AliasRepository on every call from the AliasApi that sourceProvider returns at
     * that moment; nothing here caches either.
     */
    public static AliasRepository newInstance(AliasApi aliasApi) {
        return new AliasRepository(aliasApi);
    }

    @Override
    public AliasRepository get() {
        return newInstance(this.sourceProvider.get());
    }
}
