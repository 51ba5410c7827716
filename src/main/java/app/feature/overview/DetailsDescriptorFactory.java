/*
 * Dagger factory with no dependencies that returns the details ViewHolderFactory from
 * OverviewDescriptors, throwing through checkNotNullFromProvides if that call yields null.
 */
package app.feature.overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.ViewHolderFactory;

public final class DetailsDescriptorFactory implements Factory<ViewHolderFactory<?, ?>> {
    @Override
    public ViewHolderFactory<?, ?> get() {
        return createConverter();
    }

    public static ViewHolderFactory<?, ?> createConverter() {
        return Preconditions.checkNotNullFromProvides(OverviewDescriptors.INSTANCE.detailsDescriptor());
    }
}
