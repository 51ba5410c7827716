/*
 * Produces ScreenRouter objects that need no dependencies. A single factory instance is shared
 * through InstanceHolder, and each get() or createItem() call constructs a new ScreenRouter.
 */
package app.feature;

import dagger.internal.Factory;

public final class ModuleFactory implements Factory<ScreenRouter> {
    public static ModuleFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public ScreenRouter get() {
        return createItem();
    }

    public static ScreenRouter createItem() {
        return new ScreenRouter();
    }

    /**
     * INSTANCE is created when InstanceHolder is first initialized, so the shared factory is built
     * on first use.
     */
    public static final class InstanceHolder {
        public static final ModuleFactory INSTANCE = new ModuleFactory();

        public static ModuleFactory getInstance() {
            return INSTANCE;
        }
    }
}
