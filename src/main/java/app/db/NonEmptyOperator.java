/*
 * Turns a stream of count queries into a stream of booleans. Each Query<Long> received is
 * executed, its count is compared with zero, and the result is optionally inverted before it goes
 * to the child subscriber. getDefault returns one shared non-inverted instance, created when the
 * holder class is first loaded.
 */
package app.db;

import b40.r_2;
import b40.u_2;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class NonEmptyOperator implements r_2<Boolean, Query<Long>> {
    public final boolean inverted;

    public NonEmptyOperator(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * @return the shared non-inverted instance
     */
    public static NonEmptyOperator getDefault() {
        return InstanceHolder.instance;
    }

    /**
     * Each call wraps the given child in a new InvertingSubscriber that carries this operator's
     * inverted flag.
     */
    @Override
    public u_2<? super Query<Long>> a(u_2<? super Boolean> child) {
        return new InvertingSubscriber(child, inverted);
    }

    public static final class InvertingSubscriber extends y40.a_2<Query<Long>> {
        public final u_2<? super Boolean> child;
        public final boolean inverted;

        public InvertingSubscriber(u_2<? super Boolean> child, boolean inverted) {
            this.child = child;
            this.inverted = inverted;
        }

        @Override
        public void a(Throwable e) {
            // When f() is true the error goes to RxJavaPlugins.onError, not to the child.
            if (f()) {
                RxJavaPlugins.onError(e);
            } else {
                child.a(e);
            }
        }

        /**
         * b is forwarded to the child only while f() is false.
         */
        @Override
        public void b() {
            if (!f()) {
                child.b();
            }
        }

        /**
         * c passes this subscriber itself to the child's d.
         */
        @Override
        public void c() {
            child.d(this);
        }

        /**
         * Any error from executing or reading the query goes through throwIfFatal, which rethrows
         * fatal errors, and then through a.
         */
        @Override
        public void e(Query<Long> query) {
            try {
                final Long count = query.getValue(query.execute(true));
                if (!f()) {
                    // The XOR with inverted flips the answer. A count of 0 gives false, or true
                    // when inverted; a count of 3 gives true, or false when inverted.
                    final boolean result = count > 0;
                    child.e(result ^ inverted ? Boolean.TRUE : Boolean.FALSE);
                }
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                a(e);
            }
        }
    }

    public static class InstanceHolder {
        public static final NonEmptyOperator instance;

        static {
            // the inverted instance is created but not kept
            new NonEmptyOperator(true);
            instance = new NonEmptyOperator(false);
        }
    }
}
