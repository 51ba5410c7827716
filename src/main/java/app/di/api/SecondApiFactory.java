/*
 * Exposes the SelectedCustomer held by a CustomerModule: every get() asks the same stored module
 * again and throws NullPointerException when the module returns null.
 */
package app.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.factories.core3.SelectedCustomer;

public final class SecondApiFactory implements Factory<SelectedCustomer> {
    /**
     * Held as a plain module instance rather than through a Provider, so every call reaches this
     * one object.
     */
    public final CustomerModule componentProvider;

    public SecondApiFactory(CustomerModule componentProvider) {
        this.componentProvider = componentProvider;
    }

    public static SecondApiFactory create(CustomerModule componentProvider) {
        return new SecondApiFactory(componentProvider);
    }

    public static SelectedCustomer provideSecondApi(CustomerModule component) {
        return Preconditions.checkNotNull(component.selectedCustomer());
    }

    @Override
    public SelectedCustomer get() {
        return provideSecondApi(this.componentProvider);
    }
}
