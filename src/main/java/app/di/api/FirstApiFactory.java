/*
 * Exposes the CustomerListView held by a CustomerModule: every get() asks the same stored module
 * again and throws NullPointerException when the module returns null.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.factories.core3.CustomerListView;

public final class FirstApiFactory implements Factory<CustomerListView> {
    /**
     * Held as a plain module instance rather than through a Provider, so nothing here resolves or
     * swaps it later.
     */
    public final CustomerModule componentProvider;

    public FirstApiFactory(CustomerModule componentProvider) {
        this.componentProvider = componentProvider;
    }

    public static FirstApiFactory create(CustomerModule componentProvider) {
        return new FirstApiFactory(componentProvider);
    }

    public static CustomerListView provideFirstApi(CustomerModule component) {
        return Preconditions.checkNotNull(component.customerListView());
    }

    @Override
    public CustomerListView get() {
        return provideFirstApi(this.componentProvider);
    }
}
