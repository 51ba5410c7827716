/*
 * Supplies an AccountSelectionViewModel from ModuleFactoryKt.createInitialState, which takes no
 * arguments. The factory therefore holds no providers, and one shared factory instance serves all
 * callers.
 */
package app.factory.pipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import accountselection.AccountSelectionViewModel;

public final class SingletonFactory implements Factory<AccountSelectionViewModel> {

    public static final class Holder {

        public static final SingletonFactory INSTANCE = new SingletonFactory();

        public static SingletonFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public AccountSelectionViewModel get() {
        return newInstance();
    }

    public static SingletonFactory getInstance() {
        return Holder.getInstance();
    }

    public static AccountSelectionViewModel newInstance() {
        // Each get() calls createInitialState again and caches nothing. A null result throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(ModuleFactoryKt.createInitialState());
    }
}
