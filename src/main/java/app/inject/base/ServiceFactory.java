/*
 * Dagger factory that builds a PfmCategoryChangeRepository around whatever
 * PfmCategoryChangeService its provider returns at that moment. provideInstance calls the
 * constructor directly, so there is no null check, and every get() creates a new repository.
 */
package app.inject.base;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<PfmCategoryChangeRepository> {
    public final Provider<PfmCategoryChangeService> providerProvider;

    public ServiceFactory(Provider<PfmCategoryChangeService> provider) {
        this.providerProvider = provider;
    }

    @Override
    public PfmCategoryChangeRepository get() {
        return provideInstance(this.providerProvider.get());
    }

    public static PfmCategoryChangeRepository provideInstance(PfmCategoryChangeService service) {
        return new PfmCategoryChangeRepository(service);
    }

    public static ServiceFactory create(Provider<PfmCategoryChangeService> provider) {
        return new ServiceFactory(provider);
    }
}
