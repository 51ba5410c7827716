/*
 * Supplies ShortcutNodeBuilder instances that wrap a ShortcutNodeComponent.Builder. get() takes
 * the builder from the injected provider and passes it to newInstance, which does the
 * construction.
 */
package app.receipt;

import shortcut.ShortcutNodeComponent;

public final class ReceiptConfigFactory implements dagger.internal.Factory<ShortcutNodeBuilder> {
    public final javax.inject.Provider<ShortcutNodeComponent.Builder> builderProvider;

    public ReceiptConfigFactory(javax.inject.Provider<ShortcutNodeComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static ReceiptConfigFactory create(javax.inject.Provider<ShortcutNodeComponent.Builder> builderProvider) {
        return new ReceiptConfigFactory(builderProvider);
    }

    public static ShortcutNodeBuilder newInstance(ShortcutNodeComponent.Builder builder) {
        return new ShortcutNodeBuilder(builder);
    }

    @Override
    public ShortcutNodeBuilder get() {
        // The provider is consulted on each call, and each call yields a new ShortcutNodeBuilder.
        return newInstance(this.builderProvider.get());
    }
}
