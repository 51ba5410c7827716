package app.db;

import b40.r_2;
import b40.u_2;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for sqlitemagic's query-running operators (the library is not served): each query of
 * the stream is run and its result handed on; {@link #runQuery()} drops a null result,
 * {@link #runQueryOrDefault} hands on the default in its place.
 */
public final class QueryMappers {
    private QueryMappers() {
    }

    public static <R> r_2<R, Query<R>> runQuery() {
        return child -> new Runner<>(child, null, false);
    }

    public static <R> r_2<R, Query<R>> runQueryOrDefault(R defaultValue) {
        return child -> new Runner<>(child, defaultValue, true);
    }

    static final class Runner<R> extends y40.a_2<Query<R>> {
        private final u_2<? super R> child;
        private final R defaultValue;
        private final boolean withDefault;

        Runner(u_2<? super R> child, R defaultValue, boolean withDefault) {
            this.child = child;
            this.defaultValue = defaultValue;
            this.withDefault = withDefault;
        }

        @Override
        public void a(Throwable e) {
            if (f()) {
                RxJavaPlugins.onError(e);
            } else {
                child.a(e);
            }
        }

        @Override
        public void b() {
            if (!f()) {
                child.b();
            }
        }

        @Override
        public void c() {
            child.d(this);
        }

        @Override
        public void e(Query<R> query) {
            try {
                R result = query.getValue(query.execute(true));
                if (result == null && withDefault) {
                    result = defaultValue;
                }
                if (result != null && !f()) {
                    child.e(result);
                }
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                a(e);
            }
        }
    }
}
