/*
 * Hands out BottomSheetDialogView objects through one shared factory, because the view's
 * constructor takes no arguments and the factory keeps no state.
 */
package app.bottomsheet;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<BottomSheetDialogView> {

    // Holds the shared factory instance, created on first access.
    public static final class InstanceHolder {
        /**
         * Set once during InstanceHolder's class initialisation, which the JVM runs under its own
         * lock.
         */
        public static final ModelFactory INSTANCE = new ModelFactory();

        public static ModelFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ModelFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static BottomSheetDialogView newInstance() {
        return new BottomSheetDialogView();
    }

    @Override
    public BottomSheetDialogView get() {
        return newInstance();
    }
}
