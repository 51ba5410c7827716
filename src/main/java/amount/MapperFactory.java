/*
 * Supplies SplitAmountNodeBuilder instances through Dagger's Factory interface, wrapping the
 * MoneyComponent.Builder taken from the provider.
 */
package amount;

import app.inject.bindings2.MoneyComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapperFactory implements Factory<SplitAmountNodeBuilder> {
    public final Provider<MoneyComponent.Builder> provider;

    public MapperFactory(Provider<MoneyComponent.Builder> provider) {
        this.provider = provider;
    }

    public static MapperFactory create(Provider<MoneyComponent.Builder> provider) {
        return new MapperFactory(provider);
    }

    public static SplitAmountNodeBuilder newInstance(MoneyComponent.Builder builder) {
        return new SplitAmountNodeBuilder(builder);
    }

    /**
     * Asks the provider for a builder on every call and passes it through newInstance, so each
     * call returns a new SplitAmountNodeBuilder and no instance is kept.
     */
    @Override
    public SplitAmountNodeBuilder get() {
        return newInstance(this.provider.get());
    }
}
