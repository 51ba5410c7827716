/*
 * Wraps a provider of the savings intro component builder. On each get(), it passes the builder
 * that provider returns to newInstance, which constructs a new SavingsIntroBuilder around it.
 */
package app.prisadex;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<SavingsIntroBuilder> {
    /**
     * Written fully qualified because the component's builder type is not imported in this file.
     */
    public final javax.inject.Provider<app.prisadex.di.SavingsIntroComponent.Builder> builderProvider;

    public SessionFactory(javax.inject.Provider<app.prisadex.di.SavingsIntroComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SessionFactory create(javax.inject.Provider<app.prisadex.di.SavingsIntroComponent.Builder> builderProvider) {
        return new SessionFactory(builderProvider);
    }

    public static SavingsIntroBuilder newInstance(app.prisadex.di.SavingsIntroComponent.Builder builder) {
        return new SavingsIntroBuilder(builder);
    }

    @Override
    public SavingsIntroBuilder get() {
        return newInstance(builderProvider.get());
    }
}
