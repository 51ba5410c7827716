/*
 * Produces AccountPreferencesViewImpl, which needs no dependencies, so create returns one shared
 * factory held in Holder.
 */
package account.preferences;

import dagger.internal.Factory;

public final class EmptyFactory implements Factory<AccountPreferencesViewImpl> {

    /**
     * The JVM initialises Holder once, on first use, giving a single INSTANCE without locking.
     */
    public static final class Holder {
        public static final EmptyFactory INSTANCE = new EmptyFactory();

        public static EmptyFactory getInstance() {
            return INSTANCE;
        }
    }

    public static EmptyFactory create() {
        return Holder.getInstance();
    }

    public static AccountPreferencesViewImpl newInstance() {
        return new AccountPreferencesViewImpl();
    }

    @Override
    public AccountPreferencesViewImpl get() {
        return newInstance();
    }
}
