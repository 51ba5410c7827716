package app.receipt;

import shortcut.ShortcutNodeComponent;

public final class ReceiptConfigFactory implements a40.d_2<ShortcutNodeBuilder> {
    public final f50.a_2<ShortcutNodeComponent.Builder> builderProvider;

    public ReceiptConfigFactory(f50.a_2<ShortcutNodeComponent.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static ReceiptConfigFactory create(f50.a_2<ShortcutNodeComponent.Builder> builderProvider) {
        return new ReceiptConfigFactory(builderProvider);
    }

    public static ShortcutNodeBuilder newInstance(ShortcutNodeComponent.Builder builder) {
        return new ShortcutNodeBuilder(builder);
    }

    @Override
    public ShortcutNodeBuilder get() {
        // Each call fetches a ShortcutNodeComponent.Builder anew and wraps it in a new
        // ShortcutNodeBuilder. Nothing is kept between calls.
        return newInstance(this.builderProvider.get());
    }
}
