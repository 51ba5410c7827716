/*
 * Supplies a ListPluginViewStateStore from ListPluginModule.Companion.provideValue, which takes no
 * inputs.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.listplugin.ListPluginViewStateStore;

public final class TypeProviderFactory implements Factory<ListPluginViewStateStore> {
    public TypeProviderFactory() {
    }

    /**
     * The factory holds no state, so one shared instance from InstanceHolder serves every caller.
     * get() still asks the module anew each time.
     */
    public static TypeProviderFactory create() {
        return InstanceHolder.getInstance();
    }

    public static ListPluginViewStateStore provideValue() {
        return Preconditions.checkNotNullFromProvides(ListPluginModule.Companion.provideValue());
    }

    @Override
    public ListPluginViewStateStore get() {
        return provideValue();
    }

    /**
     * The JVM initializes this nested class on first access, so INSTANCE is created lazily and
     * only once, with no explicit locking.
     */
    public static final class InstanceHolder {
        public static final TypeProviderFactory INSTANCE = new TypeProviderFactory();

        public static TypeProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
