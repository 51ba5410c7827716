/*
 * Provides PaymentFormNodeBuilder for Dagger: get() takes a Component.Builder from the stored
 * provider, and provide wraps it in a new PaymentFormNodeBuilder on each call.
 */
package app.payment.form;

import javax.inject.Provider;
import dagger.internal.Factory;
import paymentcomponent.Component;

public final class ConfigFactory implements Factory<PaymentFormNodeBuilder> {
    /**
     * This is the payment component's builder, imported from paymentcomponent rather than the
     * alias one.
     */
    public final Provider<Component.Builder> source;

    public ConfigFactory(Provider<Component.Builder> provider) {
        this.source = provider;
    }

    public static ConfigFactory create(Provider<Component.Builder> provider) {
        return new ConfigFactory(provider);
    }

    public static PaymentFormNodeBuilder provide(Component.Builder builder) {
        return new PaymentFormNodeBuilder(builder);
    }

    @Override
    public PaymentFormNodeBuilder get() {
        return provide(this.source.get());
    }
}
