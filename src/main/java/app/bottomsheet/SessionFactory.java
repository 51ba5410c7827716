/*
 * Creates BottomSheetBuilder objects from a BottomSheetComponent.Builder obtained through a
 * provider. Each get call asks the provider again and wraps the result in a new builder.
 */
package app.bottomsheet;

import dagger.internal.Factory;

import app.inject.bottomsheet.BottomSheetComponent;

import javax.inject.Provider;

public final class SessionFactory implements Factory<BottomSheetBuilder> {
    public final Provider<BottomSheetComponent.Builder> sourceProvider;

    public SessionFactory(Provider<BottomSheetComponent.Builder> provider) {
        this.sourceProvider = provider;
    }

    public static SessionFactory create(Provider<BottomSheetComponent.Builder> source) {
        return new SessionFactory(source);
    }

    /**
     * Takes a component builder already resolved, for callers that do not go through the provider.
     */
    public static BottomSheetBuilder newInstance(BottomSheetComponent.Builder source) {
        return new BottomSheetBuilder(source);
    }

    @Override
    public BottomSheetBuilder get() {
        return newInstance(this.sourceProvider.get());
    }
}
