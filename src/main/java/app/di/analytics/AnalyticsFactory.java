/*
 * Supplies a ViewHolderFactory by calling ViewHolderModule.holderFactory.create() on every get(),
 * caching nothing and throwing NullPointerException if that call returns null.
 */
package app.di.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.ViewHolderFactory;

public final class AnalyticsFactory implements Factory<ViewHolderFactory<?, ?>> {
    public static ViewHolderFactory<?, ?> create() {
        return Preconditions.checkNotNull(ViewHolderModule.holderFactory.create());
    }

    @Override
    public ViewHolderFactory<?, ?> get() {
        return create();
    }
}
