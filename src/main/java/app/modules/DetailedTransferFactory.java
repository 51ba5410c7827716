package app.modules;

import a40.d_2;
import a40.h_2;
import app.factories.runtime.TransferDetailedPlugin;
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType;
import f50.a_2;

import java.util.Set;

public final class DetailedTransferFactory implements d_2<TransferDetailedPlugin> {
    public final a_2<Set<TransferDetailedPlugin>> setProvider;
    public final a_2<TransferRecipientType> detailedProvider;

    public DetailedTransferFactory(a_2<Set<TransferDetailedPlugin>> setProvider, a_2<TransferRecipientType> detailedProvider) {
        this.setProvider = setProvider;
        this.detailedProvider = detailedProvider;
    }

    public static DetailedTransferFactory create(a_2<Set<TransferDetailedPlugin>> setProvider, a_2<TransferRecipientType> detailedProvider) {
        return new DetailedTransferFactory(setProvider, detailedProvider);
    }

    public static TransferDetailedPlugin provideTransferItem(Set<TransferDetailedPlugin> plugins, TransferRecipientType recipientType) {
        return h_2.d(ListPluginModule.Companion.provideTransferItem(plugins, recipientType));
    }

    @Override
    public TransferDetailedPlugin get() {
        // The plugin set and the recipient type reduce to a single plugin. Both providers are read
        // on each get(), so a changed recipient type can give a different result on the next call.
        return provideTransferItem(this.setProvider.get(), this.detailedProvider.get());
    }
}
