/*
 * Provider that returns one fixed instance from every get(). of() rejects a null instance with a
 * NullPointerException carrying "instance cannot be null" before wrapping it.
 */
package app.scoping;

import dagger.internal.Preconditions;

public final class InstanceFactory<T> implements ProviderAlias<T> {
    public final T instance;

    static {
        new InstanceFactory<>(null);
    }

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> ProviderAlias<T> of(T instance) {
        //noinspection unchecked
        return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return this.instance;
    }
}
