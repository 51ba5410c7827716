/*
 * Produces ScreenView objects that need no dependencies. One factory instance is shared through
 * InstanceHolder, and every get() or createItem() call constructs a new ScreenView.
 */
package app.feature;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<ScreenView> {
    public static SettingsFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public ScreenView get() {
        return createItem();
    }

    public static ScreenView createItem() {
        return new ScreenView();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which is normally on the
     * first getInstance() call.
     */
    public static final class InstanceHolder {
        public static final SettingsFactory INSTANCE = new SettingsFactory();

        public static SettingsFactory getInstance() {
            return INSTANCE;
        }
    }
}
