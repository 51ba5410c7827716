/*
 * Builds AliasResolvingInteractorImpl objects for Dagger from six providers: an
 * AliasResolvingInteractor, a SelectedCustomer, an Optional<String>, two Strings and an
 * AliasResolvingListener. The constructor, or create, stores the providers. get() pulls one value
 * from each provider at call time and hands them to newInstance in a fixed order, and newInstance
 * passes them straight to the implementation's constructor. Only the six final provider fields are
 * kept, and nothing is cached, so every get() call yields a new instance.
 */
package alias3;

import com.belleto.mobile.business.transfer.alias.AliasResolvingInteractorImpl;

import functional.util.Optional;

import app.factories.core3.SelectedCustomer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AliasResolvingInteractorFactory implements Factory<AliasResolvingInteractorImpl>
{
    public final Provider<AliasResolvingInteractor> accountProvider;
    public final Provider<SelectedCustomer>         aliasRepositoryProvider;
    public final Provider<Optional<String>>         aliasListProvider;
    public final Provider<String>                   currencyProvider;
    public final Provider<String>                   localeProvider;
    public final Provider<AliasResolvingListener>   resultProvider;

    public AliasResolvingInteractorFactory(
        Provider<AliasResolvingInteractor> accountProvider, 
        Provider<SelectedCustomer> aliasRepositoryProvider, 
        Provider<Optional<String>> aliasListProvider, 
        Provider<String> currencyProvider, 
        Provider<String> localeProvider, 
        Provider<AliasResolvingListener> resultProvider)
    {
        this.accountProvider = accountProvider;
        this.aliasRepositoryProvider = aliasRepositoryProvider;
        this.aliasListProvider = aliasListProvider;
        this.currencyProvider = currencyProvider;
        this.localeProvider = localeProvider;
        this.resultProvider = resultProvider;
    }

    public static AliasResolvingInteractorFactory create(
        Provider<AliasResolvingInteractor> accountProvider, 
        Provider<SelectedCustomer> aliasRepositoryProvider, 
        Provider<Optional<String>> aliasListProvider, 
        Provider<String> currencyProvider, 
        Provider<String> localeProvider, 
        Provider<AliasResolvingListener> resultProvider)
    {
        return new AliasResolvingInteractorFactory(accountProvider, aliasRepositoryProvider, aliasListProvider, currencyProvider, localeProvider, resultProvider);
    }

    @Override
    public AliasResolvingInteractorImpl get()
    {
        // The argument order must match newInstance's parameters exactly. The two String providers
        // share a type, so swapping currencyProvider and localeProvider here would still compile
        // but would put each value in the other's slot.
        return newInstance(accountProvider.get(), aliasRepositoryProvider.get(), aliasListProvider.get(), currencyProvider.get(), localeProvider.get(), resultProvider.get());
    }

    /**
     * Lets a caller that already holds all six dependencies build the implementation without going
     * through any provider.
     */
    public static AliasResolvingInteractorImpl newInstance(
        AliasResolvingInteractor aliasResolvingInteractor, 
        SelectedCustomer selectedCustomer, 
        Optional<String> aliasList, 
        String string, 
        String string1, 
        AliasResolvingListener listener)
    {
        return new AliasResolvingInteractorImpl(aliasResolvingInteractor, selectedCustomer, aliasList, string, string1, listener);
    }
}
