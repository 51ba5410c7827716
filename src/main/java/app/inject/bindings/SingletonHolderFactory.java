/*
 * Dagger factory with no inputs for the ListPluginViewStateStore returned by
 * FeaturePluginsFacade.getPluginListener. Because it needs no inputs, one shared factory is kept
 * in the nested Holder class, which the JVM initialises on first use. get() still calls the facade
 * on every call.
 */
package app.inject.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.ListPluginViewStateStore;

public final class SingletonHolderFactory implements Factory<ListPluginViewStateStore> {
    @Override
    public ListPluginViewStateStore get() {
        return provideInstance();
    }

    public static SingletonHolderFactory getInstance() {
        return Holder.getInstance();
    }

    public static ListPluginViewStateStore provideInstance() {
        return Preconditions.checkNotNullFromProvides(FeaturePluginsFacade.INSTANCE.getPluginListener());
    }

    public static final class Holder {
        public static final SingletonHolderFactory instance = new SingletonHolderFactory();

        public static SingletonHolderFactory getInstance() {
            return instance;
        }
    }
}
