/*
 * Produces ColorResources objects for Dagger, each constructed around an ActionListener resolved
 * from the single held provider when get is called.
 */
package injection.primary;

import app.common.contract.ActionListener;

public final class ScreenProviderFactory implements dagger.internal.Factory<ColorResources> {
    public final javax.inject.Provider<ActionListener> provider;

    public ScreenProviderFactory(javax.inject.Provider<ActionListener> provider) {
        this.provider = provider;
    }

    @Override
    public ColorResources get() {
        return newInstance(provider.get());
    }

    public static ScreenProviderFactory create(javax.inject.Provider<ActionListener> provider) {
        return new ScreenProviderFactory(provider);
    }

    /**
     * Static construction path for callers that already hold an ActionListener.
     */
    public static ColorResources newInstance(ActionListener actionListener) {
        return new ColorResources(actionListener);
    }
}
