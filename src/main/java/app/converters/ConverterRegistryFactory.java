/*
 * Dagger factory with no inputs that supplies the ViewHolderFactory returned by
 * OverviewFactory.INSTANCE.createOverviewFeature(), turning a null result into a
 * NullPointerException.
 */
package app.converters;

import dagger.internal.Preconditions;

import app.listplugin.ViewHolderFactory;

public final class ConverterRegistryFactory implements dagger.internal.Factory<ViewHolderFactory<?, ?>> {
    @Override
    public ViewHolderFactory<?, ?> get() {
        return provideConverterRegistry();
    }

    public static ViewHolderFactory<?, ?> provideConverterRegistry() {
        return Preconditions.checkNotNullFromProvides(OverviewFactory.INSTANCE.createOverviewFeature());
    }
}
