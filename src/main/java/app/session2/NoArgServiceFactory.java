/*
 * Supplies RefreshTokenValidityChecker objects with no dependencies; get calls newInstance, which
 * constructs a new checker every time, and getInstance returns the single factory stored in
 * NoArgServiceHolder.
 */
package app.session2;

import dagger.internal.Factory;

public final class NoArgServiceFactory implements Factory<RefreshTokenValidityChecker> {
    public NoArgServiceFactory() {     }

    public static NoArgServiceFactory getInstance() {
        return NoArgServiceFactory.NoArgServiceHolder.getInstance();
    }

    public static RefreshTokenValidityChecker newInstance() {
        return new RefreshTokenValidityChecker();
    }

    @Override
    public RefreshTokenValidityChecker get() {
        return newInstance();
    }

    /**
     * Java initializes this holder, and so INSTANCE, on first use, which defers creating the
     * shared factory until getInstance is called.
     */
    public static final class NoArgServiceHolder {
        public static final NoArgServiceFactory INSTANCE = new NoArgServiceFactory();

        public static NoArgServiceFactory getInstance() {
            return INSTANCE;
        }
    }
}
