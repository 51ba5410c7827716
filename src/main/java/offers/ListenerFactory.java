/*
 * Supplies OffersInteractorBuilder instances, each wrapping the OffersComponent.Builder the
 * provider returns.
 */
package offers;

import app.offers.OffersComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenerFactory implements Factory<OffersInteractorBuilder> {
    public final Provider<OffersComponent.Builder> provider;

    public ListenerFactory(Provider<OffersComponent.Builder> provider) {
        this.provider = provider;
    }

    public static ListenerFactory create(Provider<OffersComponent.Builder> provider) {
        return new ListenerFactory(provider);
    }

    public static OffersInteractorBuilder newInstance(OffersComponent.Builder builder) {
        return new OffersInteractorBuilder(builder);
    }

    /**
     * Builds a new OffersInteractorBuilder through newInstance on every call, from whatever
     * builder the provider returns at that moment. Nothing is cached here.
     */
    @Override
    public OffersInteractorBuilder get() {
        return newInstance(this.provider.get());
    }
}
