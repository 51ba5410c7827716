package app.modules;

import a40.d_2;
import app.factories.runtime.TransferDetailedPlugin;
import f50.a_2;

public final class IntegerFactory implements d_2<Integer> {
    public final a_2<TransferDetailedPlugin> typeProvider;

    public IntegerFactory(a_2<TransferDetailedPlugin> typeProvider) {
        this.typeProvider = typeProvider;
    }

    public static IntegerFactory create(a_2<TransferDetailedPlugin> typeProvider) {
        return new IntegerFactory(typeProvider);
    }

    public static int provideInt(TransferDetailedPlugin plugin) {
        return ListPluginModule.provideInt(plugin);
    }

    @Override
    public Integer get() {
        // The int from provideInt is autoboxed here, and unlike the other factories it is not
        // passed through h_2.d.
        return provideInt(this.typeProvider.get());
    }
}
