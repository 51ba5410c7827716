/*
 * Creates an AliasIntroPresenter. get() reads a ViewLifecycle from the stored provider and passes
 * it to newInstance, which constructs the presenter with it as its callback.
 */
package alias2;

import dagger.internal.Factory;

import app.factories.alias.ViewLifecycle;

import javax.inject.Provider;

public final class StoreFactory implements Factory<AliasIntroPresenter> {
    public final Provider<ViewLifecycle> source;

    public StoreFactory(Provider<ViewLifecycle> source) {
        this.source = source;
    }

    public static StoreFactory create(Provider<ViewLifecycle> source) {
        return new StoreFactory(source);
    }

    public static AliasIntroPresenter newInstance(ViewLifecycle callback) {
        return new AliasIntroPresenter(callback);
    }

    @Override
    public AliasIntroPresenter get() {
        // Each call builds a fresh presenter.
        return newInstance(source.get());
    }
}
