/*
 * Supplies PushMessageNodeBuilder instances to dagger by wrapping a
 * PushMessageNodeComponent.Builder taken from an injected provider. get() fetches that builder and
 * hands it to newInstance, which does the construction.
 */
package app.account;

import pushmessage.PushMessageNodeComponent;

public final class AccountFactory implements dagger.internal.Factory<PushMessageNodeBuilder> {
    public final javax.inject.Provider<PushMessageNodeComponent.Builder> builderProvider;

    public AccountFactory(javax.inject.Provider<PushMessageNodeComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static AccountFactory create(javax.inject.Provider<PushMessageNodeComponent.Builder> builderProvider) {
        return new AccountFactory(builderProvider);
    }

    public static PushMessageNodeBuilder newInstance(PushMessageNodeComponent.Builder builder) {
        return new PushMessageNodeBuilder(builder);
    }

    @Override
    public PushMessageNodeBuilder get() {
        // The provider is queried on each call, so each returned PushMessageNodeBuilder wraps
        // whatever builder the provider yields at that moment.
        return newInstance(this.builderProvider.get());
    }
}
