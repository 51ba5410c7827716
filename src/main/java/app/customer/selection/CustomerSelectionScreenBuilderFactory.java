package app.customer.selection;

import a40.d_2;
import customerselection.CustomerSelectionFeature;
import f50.a_2;

/**
 * Each get() takes a feature builder from the provider and wraps it in a new
 * CustomerSelectionScreenBuilder.
 */
public final class CustomerSelectionScreenBuilderFactory implements d_2<CustomerSelectionScreenBuilder> {
    public final a_2<CustomerSelectionFeature.Builder> provider;

    public CustomerSelectionScreenBuilderFactory(a_2<CustomerSelectionFeature.Builder> provider) {
        this.provider = provider;
    }

    public static CustomerSelectionScreenBuilderFactory create(a_2<CustomerSelectionFeature.Builder> provider) {
        return new CustomerSelectionScreenBuilderFactory(provider);
    }

    /**
     * For callers that already hold a builder.
     */
    public static CustomerSelectionScreenBuilder newInstance(CustomerSelectionFeature.Builder builder) {
        return new CustomerSelectionScreenBuilder(builder);
    }

    @Override
    public CustomerSelectionScreenBuilder get() {
        return newInstance(this.provider.get());
    }
}
