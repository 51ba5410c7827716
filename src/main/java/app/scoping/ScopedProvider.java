/*
 * Wraps a Provider so its first result is computed once and returned to every later caller, using
 * double-checked locking on this object.
 */
package app.scoping;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * A sentinel distinct from null, so a result of null from the factory is still cached after
     * one call.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> factory;

    public ScopedProvider(Provider<T> factory) {
        this.factory = factory;
    }

    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
        Preconditions.checkNotNull(delegate);
        return (delegate instanceof ScopedProvider) ? delegate : new ScopedProvider(delegate);
    }

    public static Object checkSameInstance(Object first, Object second) {
        // Example: while factory.get() runs, a reentrant get() on the same thread stores A, since
        // the lock is reentrant. If the outer call then yields B, with B != A, this throws.
        if (!(first == UNINITIALIZED || first == second)) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + first + " & " + second + ". This is likely due to a circular dependency.");
        }
        return second;
    }

    @Override
    public T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.factory.get();
                    this.instance = checkSameInstance(this.instance, result);
                    // Dropping the factory after success lets it and its dependencies be
                    // garbage-collected, since it is never called again.
                    this.factory = null;
                }
            }
        }
        return (T) result;
    }
}
