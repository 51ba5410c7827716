/*
 * Derives one TransferDetailedPlugin from the set of registered plugins and a
 * TransferRecipientType through ListPluginModule.Companion.provideTransferItem. get() resolves the
 * plugin set and then the recipient type on every call, so a change in either provider's output
 * shows up in the next value.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.factories.runtime.TransferDetailedPlugin;
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType;
import javax.inject.Provider;

import java.util.Set;

public final class DetailedTransferFactory implements Factory<TransferDetailedPlugin> {
    public final Provider<Set<TransferDetailedPlugin>> setProvider;
    public final Provider<TransferRecipientType> detailedProvider;

    public DetailedTransferFactory(Provider<Set<TransferDetailedPlugin>> setProvider, Provider<TransferRecipientType> detailedProvider) {
        this.setProvider = setProvider;
        this.detailedProvider = detailedProvider;
    }

    public static DetailedTransferFactory create(Provider<Set<TransferDetailedPlugin>> setProvider, Provider<TransferRecipientType> detailedProvider) {
        return new DetailedTransferFactory(setProvider, detailedProvider);
    }

    /**
     * The module's result must not be null, because Preconditions turns null into a
     * NullPointerException. Callers that use this static helper directly get the same check.
     */
    public static TransferDetailedPlugin provideTransferItem(Set<TransferDetailedPlugin> plugins, TransferRecipientType recipientType) {
        return Preconditions.checkNotNullFromProvides(ListPluginModule.Companion.provideTransferItem(plugins, recipientType));
    }

    @Override
    public TransferDetailedPlugin get() {
        return provideTransferItem(this.setProvider.get(), this.detailedProvider.get());
    }
}
