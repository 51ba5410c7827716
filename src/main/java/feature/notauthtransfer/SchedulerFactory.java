/*
 * Creates a NotAuthTransferPresenter. get() reads a Dismissable from the stored provider and
 * passes it to newInstance, which constructs the presenter with it as the callback.
 */
package feature.notauthtransfer;

import dagger.internal.Factory;

import app.screens.Dismissable;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory<NotAuthTransferPresenter> {
    public final Provider<Dismissable> source;

    public SchedulerFactory(Provider<Dismissable> source) {
        this.source = source;
    }

    public static SchedulerFactory create(Provider<Dismissable> source) {
        return new SchedulerFactory(source);
    }

    public static NotAuthTransferPresenter newInstance(Dismissable callback) {
        return new NotAuthTransferPresenter(callback);
    }

    @Override
    public NotAuthTransferPresenter get() {
        // The Dismissable is fetched on each call, not once at construction.
        return newInstance(source.get());
    }
}
