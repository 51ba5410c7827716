package wallet.digitization;

import a40.d_2;
import app.screen.ScreenFeature;
import f50.a_2;

/**
 * Nothing is cached. Each get() fetches a builder from the provider and hands it to a fresh
 * DigitizationComponentProvider.
 */
public final class DigitizationComponentProviderFactory implements d_2<DigitizationComponentProvider> {
    public final a_2<ScreenFeature.ScreenFeatureBuilder> provider;

    public DigitizationComponentProviderFactory(a_2<ScreenFeature.ScreenFeatureBuilder> provider) {
        this.provider = provider;
    }

    public static DigitizationComponentProviderFactory create(a_2<ScreenFeature.ScreenFeatureBuilder> provider) {
        return new DigitizationComponentProviderFactory(provider);
    }

    /**
     * Direct construction path when the builder is already available.
     */
    public static DigitizationComponentProvider newInstance(ScreenFeature.ScreenFeatureBuilder screenFeatureBuilder) {
        return new DigitizationComponentProvider(screenFeatureBuilder);
    }

    @Override
    public DigitizationComponentProvider get() {
        return newInstance(this.provider.get());
    }
}
