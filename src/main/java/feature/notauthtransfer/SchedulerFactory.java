package feature.notauthtransfer;

import a40.d_2;

import app.screens.Dismissable;

import f50.a_2;

/**
 * Builds a new NotAuthTransferPresenter on every get(). The Dismissable callback is read from the
 * source at call time.
 */
public final class SchedulerFactory implements d_2<NotAuthTransferPresenter> {
    public final a_2<Dismissable> source;

    public SchedulerFactory(a_2<Dismissable> source) {
        this.source = source;
    }

    public static SchedulerFactory create(a_2<Dismissable> source) {
        return new SchedulerFactory(source);
    }

    public static NotAuthTransferPresenter newInstance(Dismissable callback) {
        return new NotAuthTransferPresenter(callback);
    }

    @Override
    public NotAuthTransferPresenter get() {
        return newInstance(source.get());
    }
}
