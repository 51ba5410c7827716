package app.prisadex;

import dagger.internal.Factory;

/**
 * Builds a PrisaDexBuilder from the held builder source, and each get() call makes a new
 * instance.
 */
public final class SessionFactory implements Factory<PrisaDexBuilder> {
    public final javax.inject.Provider<app.prisadex.di.PrisaDexComponent.Builder> builderProvider;

    public SessionFactory(javax.inject.Provider<app.prisadex.di.PrisaDexComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SessionFactory create(javax.inject.Provider<app.prisadex.di.PrisaDexComponent.Builder> builderProvider) {
        return new SessionFactory(builderProvider);
    }

    public static PrisaDexBuilder newInstance(app.prisadex.di.PrisaDexComponent.Builder builder) {
        return new PrisaDexBuilder(builder);
    }

    @Override
    public PrisaDexBuilder get() {
        return newInstance(builderProvider.get());
    }
}
