package telroNia;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

/**
 * Builds a new TelroNiaViewImpl on every get(). The source value is read per call, not
 * once at construction.
 */
public final class TaskFactory implements d_2<TelroNiaViewImpl> {
    public final a_2<o_2<Unit>> source;

    public TaskFactory(a_2<o_2<Unit>> source) {
        this.source = source;
    }

    public static TaskFactory create(a_2<o_2<Unit>> source) {
        return new TaskFactory(source);
    }

    public static TelroNiaViewImpl newInstance(o_2<Unit> source) {
        return new TelroNiaViewImpl(source);
    }

    @Override
    public TelroNiaViewImpl get() {
        return newInstance(source.get());
    }
}
