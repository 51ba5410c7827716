/*
 * Exposes an int derived from a TransferDetailedPlugin by ListPluginModule.provideInt, boxed to
 * Integer for the Factory interface.
 */
package app.modules;

import dagger.internal.Factory;
import app.factories.runtime.TransferDetailedPlugin;
import javax.inject.Provider;

public final class IntegerFactory implements Factory<Integer> {
    public final Provider<TransferDetailedPlugin> typeProvider;

    public IntegerFactory(Provider<TransferDetailedPlugin> typeProvider) {
        this.typeProvider = typeProvider;
    }

    public static IntegerFactory create(Provider<TransferDetailedPlugin> typeProvider) {
        return new IntegerFactory(typeProvider);
    }

    /**
     * No Preconditions check is applied because the primitive int cannot be null. get() autoboxes
     * the value.
     */
    public static int provideInt(TransferDetailedPlugin plugin) {
        return ListPluginModule.provideInt(plugin);
    }

    @Override
    public Integer get() {
        return provideInt(this.typeProvider.get());
    }
}
