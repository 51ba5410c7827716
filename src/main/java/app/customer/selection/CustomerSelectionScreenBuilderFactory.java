/*
 * Turns a CustomerSelectionFeature.Builder into a CustomerSelectionScreenBuilder. get draws the
 * builder from the Provider kept by the constructor and passes it through newInstance, so each
 * call produces its own screen builder.
 */
package app.customer.selection;

import dagger.internal.Factory;
import customerselection.CustomerSelectionFeature;
import javax.inject.Provider;

public final class CustomerSelectionScreenBuilderFactory implements Factory<CustomerSelectionScreenBuilder> {
    public final Provider<CustomerSelectionFeature.Builder> provider;

    public CustomerSelectionScreenBuilderFactory(Provider<CustomerSelectionFeature.Builder> provider) {
        this.provider = provider;
    }

    public static CustomerSelectionScreenBuilderFactory create(Provider<CustomerSelectionFeature.Builder> provider) {
        return new CustomerSelectionScreenBuilderFactory(provider);
    }

    public static CustomerSelectionScreenBuilder newInstance(CustomerSelectionFeature.Builder builder) {
        return new CustomerSelectionScreenBuilder(builder);
    }

    @Override
    public CustomerSelectionScreenBuilder get() {
        // If the Provider returns the same builder every time, every screen builder made here
        // holds a reference to that one builder.
        return newInstance(this.provider.get());
    }
}
