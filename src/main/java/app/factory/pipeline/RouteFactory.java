/*
 * Supplies a ListPluginViewStateStore from PluginListModule.INSTANCE.createPluginListener. It
 * needs no inputs, so the factory itself is one shared instance.
 */
package app.factory.pipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.listplugin.ListPluginViewStateStore;

public final class RouteFactory implements Factory<ListPluginViewStateStore> {

    public static final class Holder {

        /**
         * The instance lives in a nested class so that it is created only when Holder is first
         * used. JVM class initialization makes that creation thread-safe.
         */
        public static final RouteFactory INSTANCE = new RouteFactory();

        public static RouteFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public ListPluginViewStateStore get() {
        return newInstance();
    }

    public static RouteFactory getInstance() {
        return Holder.getInstance();
    }

    public static ListPluginViewStateStore newInstance() {
        return Preconditions.checkNotNullFromProvides(
                PluginListModule.INSTANCE.createPluginListener());
    }
}
