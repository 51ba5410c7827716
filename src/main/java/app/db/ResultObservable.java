/*
 * Wraps a source of Query objects. Subscribing through f1 forwards the observer straight to
 * source.g, and each helper chains a QueryMappers function onto this wrapper.
 */
package app.db;

@SuppressWarnings({"unchecked"})
public class ResultObservable<R> extends b40.o_2<Query<R>> {

    public final b40.o_2<Query<R>> source;

    public ResultObservable(b40.o_2<Query<R>> source) {
        super();
        this.source = source;
    }

    public final b40.o_2<R> filterNulls() {
        return v0(QueryMappers.runQuery());
    }

    public final b40.j_2<R> firstOrNull() {
        return o1(1L).v0(QueryMappers.runQuery()).S(0L);
    }

    public final b40.w_2<R> firstOrDefault(R defaultValue) {
        return o1(1L).v0(QueryMappers.runQueryOrDefault(defaultValue)).a0();
    }

    public final b40.o_2<R> filterEquals(R value) {
        // Uses the same mapper as firstOrDefault, built from the given value, but without the
        // o1(1L) step.
        return v0(QueryMappers.runQueryOrDefault(value));
    }

    @Override
    public void f1(b40.u_2<? super Query<R>> observer) {
        source.g(observer);
    }
}
