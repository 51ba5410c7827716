/*
 * Builds OverviewSearchInteractorImpl for Dagger from a PluginRegistry and a Refreshable. get()
 * reads both stored providers on every call and passes the values through newInstance to the
 * implementation's constructor, giving a new interactor each time.
 */
package app.overview3;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.refactor.search.OverviewSearchInteractorImpl;

import prilaren.PluginRegistry;

import javax.inject.Provider;

public final class OverviewSearchInteractorFactory implements Factory<OverviewSearchInteractorImpl>
{
    public final Provider<PluginRegistry> searchProvider;
    public final Provider<Refreshable> settingsProvider;

    public OverviewSearchInteractorFactory(Provider<PluginRegistry> searchProvider, Provider<Refreshable> settingsProvider)
    {
        this.searchProvider = searchProvider;
        this.settingsProvider = settingsProvider;
    }

    public static OverviewSearchInteractorFactory create(Provider<PluginRegistry> searchProvider, Provider<Refreshable> settingsProvider)
    {
        return new OverviewSearchInteractorFactory(searchProvider, settingsProvider);
    }

    @Override
    public OverviewSearchInteractorImpl get()
    {
        // The registry comes first and the Refreshable second, matching newInstance; because the
        // two types differ, the compiler rejects a swap.
        return newInstance(searchProvider.get(), settingsProvider.get());
    }

    public static OverviewSearchInteractorImpl newInstance(PluginRegistry pluginRegistry, Refreshable refreshable)
    {
        return new OverviewSearchInteractorImpl(pluginRegistry, refreshable);
    }
}
