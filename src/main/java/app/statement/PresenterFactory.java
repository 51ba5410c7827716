/*
 * Dagger factory that turns the TransferShortcutProvider from its stored provider into a new
 * TransferShortcutsSource on each get() call. newInstance builds the same object directly from a
 * provider value already in hand.
 */
package app.statement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<TransferShortcutsSource>
{
    public final Provider<TransferShortcutProvider> provider;

    public PresenterFactory(Provider<TransferShortcutProvider> provider)
    {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<TransferShortcutProvider> provider)
    {
        return new PresenterFactory(provider);
    }

    @Override
    public TransferShortcutsSource get()
    {
        return newInstance(provider.get());
    }

    public static TransferShortcutsSource newInstance(TransferShortcutProvider transferShortcutProvider)
    {
        return new TransferShortcutsSource(transferShortcutProvider);
    }
}
