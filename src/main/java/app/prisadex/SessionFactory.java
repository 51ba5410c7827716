package app.prisadex;

import a40.d_2;

/**
 * Builds a PrisaDexBuilder from the held builder source, and each get() call makes a new
 * instance.
 */
public final class SessionFactory implements d_2<PrisaDexBuilder> {
    public final f50.a_2<app.prisadex.di.PrisaDexComponent.Builder> builderProvider;

    public SessionFactory(f50.a_2<app.prisadex.di.PrisaDexComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SessionFactory create(f50.a_2<app.prisadex.di.PrisaDexComponent.Builder> builderProvider) {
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
