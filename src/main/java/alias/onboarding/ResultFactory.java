/*
 * Supplies AliasOnboardingNodeBuilder to Dagger: get() resolves a Component.Builder from the
 * stored provider and passes it to provide, which wraps it in a new builder.
 */
package alias.onboarding;

import aliascomponent.Component;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResultFactory implements Factory<AliasOnboardingNodeBuilder> {
    public final Provider<Component.Builder> provider;

    public ResultFactory(Provider<Component.Builder> provider) {
        this.provider = provider;
    }

    public static ResultFactory create(Provider<Component.Builder> provider) {
        return new ResultFactory(provider);
    }

    public static AliasOnboardingNodeBuilder provide(Component.Builder componentBuilder) {
        return new alias.onboarding.AliasOnboardingNodeBuilder(componentBuilder);
    }

    @Override
    public AliasOnboardingNodeBuilder get() {
        // Gives a fresh builder on every call, with the Component.Builder fetched anew each time.
        return provide(provider.get());
    }
}
