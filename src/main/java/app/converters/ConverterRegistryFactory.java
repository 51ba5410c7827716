package app.converters;

import a40.h_2;

import app.listplugin.ViewHolderFactory;

/**
 * Has no dependencies; every get() calls createOverviewFeature on OverviewFactory.INSTANCE again.
 */
public final class ConverterRegistryFactory implements a40.d_2<ViewHolderFactory<?, ?>> {
    @Override
    public ViewHolderFactory<?, ?> get() {
        return provideConverterRegistry();
    }

    public static ViewHolderFactory<?, ?> provideConverterRegistry() {
        return h_2.d(OverviewFactory.INSTANCE.createOverviewFeature());
    }
}
