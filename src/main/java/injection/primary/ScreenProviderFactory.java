package injection.primary;

import app.common.contract.ActionListener;

/**
 * Builds ColorResources around an ActionListener; the provider is asked once per get call, and
 * each call returns a new instance.
 */
public final class ScreenProviderFactory implements a40.d_2<ColorResources> {
    public final f50.a_2<ActionListener> provider;

    public ScreenProviderFactory(f50.a_2<ActionListener> provider) {
        this.provider = provider;
    }

    @Override
    public ColorResources get() {
        return newInstance(provider.get());
    }

    public static ScreenProviderFactory create(f50.a_2<ActionListener> provider) {
        return new ScreenProviderFactory(provider);
    }

    public static ColorResources newInstance(ActionListener actionListener) {
        return new ColorResources(actionListener);
    }
}
