/*
 * Builds a TransferPresenter from a TransferView, a ListPluginViewStateStore and a list of
 * PluginPresenter and Integer pairs. Each get() resolves the three providers and constructs a new
 * presenter through newInstance.
 */
package app.transfer2;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginPresenter;
import app.transfer.TransferView;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;
import kotlin.Pair;

public final class ProviderFactory implements Factory<TransferPresenter> {
    public final Provider<TransferView> repository;

    public final Provider<List<Pair<PluginPresenter, Integer>>> entries;

    public final Provider<ListPluginViewStateStore> session;

    /**
     * Parameters come in the order view, state store, pair list, which differs from the order the
     * fields are declared in. The assignments go by name, so only the parameter order matters to
     * callers, and it matches create and newInstance.
     */
    public ProviderFactory(Provider<TransferView> repository, Provider<ListPluginViewStateStore> session,
            Provider<List<Pair<PluginPresenter, Integer>>> entries) {
        this.repository = repository;
        this.session = session;
        this.entries = entries;
    }

    @Override
    public TransferPresenter get() {
        return newInstance(repository.get(), session.get(), entries.get());
    }

    public static ProviderFactory create(Provider<TransferView> repository,
            Provider<ListPluginViewStateStore> session, Provider<List<Pair<PluginPresenter, Integer>>> entries) {
        return new ProviderFactory(repository, session, entries);
    }

    public static TransferPresenter newInstance(TransferView repository, ListPluginViewStateStore session,
            List<Pair<PluginPresenter, Integer>> entries) {
        return new TransferPresenter(repository, session, entries);
    }
}
