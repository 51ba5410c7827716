/*
 * Supplies a new ServicesFlow, built with its no-argument constructor, on every get(). With no
 * inputs, the factory is a lazily created singleton reached through getInstance.
 */
package app.factory.services;

import dagger.internal.Factory;

public final class EmptyObjectFactory implements Factory<ServicesFlow> {

    public static final class Holder {

        public static final EmptyObjectFactory INSTANCE = new EmptyObjectFactory();

        public static EmptyObjectFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public ServicesFlow get() {
        return newInstance();
    }

    public static EmptyObjectFactory getInstance() {
        return Holder.getInstance();
    }

    public static ServicesFlow newInstance() {
        return new ServicesFlow();
    }
}
