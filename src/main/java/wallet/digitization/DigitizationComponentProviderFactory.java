/*
 * Wraps a ScreenFeature.ScreenFeatureBuilder into a DigitizationComponentProvider. The stored
 * Provider is consulted only inside get, once per call, and its result goes straight to
 * newInstance. Code that already has a builder can call newInstance without a Provider.
 */
package wallet.digitization;

import dagger.internal.Factory;
import app.screen.ScreenFeature;
import javax.inject.Provider;

public final class DigitizationComponentProviderFactory implements Factory<DigitizationComponentProvider> {
    public final Provider<ScreenFeature.ScreenFeatureBuilder> provider;

    public DigitizationComponentProviderFactory(Provider<ScreenFeature.ScreenFeatureBuilder> provider) {
        this.provider = provider;
    }

    public static DigitizationComponentProviderFactory create(Provider<ScreenFeature.ScreenFeatureBuilder> provider) {
        return new DigitizationComponentProviderFactory(provider);
    }

    public static DigitizationComponentProvider newInstance(ScreenFeature.ScreenFeatureBuilder screenFeatureBuilder) {
        return new DigitizationComponentProvider(screenFeatureBuilder);
    }

    @Override
    public DigitizationComponentProvider get() {
        return newInstance(this.provider.get());
    }
}
