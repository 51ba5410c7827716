package alias2;

import a40.d_2;

import app.factories.alias.ViewLifecycle;

import f50.a_2;

/**
 * Builds a new AliasIntroPresenter on every get(). The lifecycle callback is read from the source
 * at call time.
 */
public final class StoreFactory implements d_2<AliasIntroPresenter> {
    public final a_2<ViewLifecycle> source;

    public StoreFactory(a_2<ViewLifecycle> source) {
        this.source = source;
    }

    public static StoreFactory create(a_2<ViewLifecycle> source) {
        return new StoreFactory(source);
    }

    public static AliasIntroPresenter newInstance(ViewLifecycle callback) {
        return new AliasIntroPresenter(callback);
    }

    @Override
    public AliasIntroPresenter get() {
        return newInstance(source.get());
    }
}
