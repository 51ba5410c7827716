/*
 * Produces PfmSelectCategoryNodeBuilder objects for injection, wrapping a ServiceComponent.Builder
 * obtained from the single stored provider.
 */
package app.pfm.selectcategory;

import dagger.internal.Factory;

import app.inject.pfm.ServiceComponent;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<PfmSelectCategoryNodeBuilder> {
    public final Provider<ServiceComponent.Builder> source;

    public ServiceFactory(Provider<ServiceComponent.Builder> source2) {
        this.source = source2;
    }

    public static ServiceFactory create(Provider<ServiceComponent.Builder> source2) {
        return new ServiceFactory(source2);
    }

    public static PfmSelectCategoryNodeBuilder newInstance(ServiceComponent.Builder source2) {
        return new PfmSelectCategoryNodeBuilder(source2);
    }

    @Override
    public PfmSelectCategoryNodeBuilder get() {
        // The provider is queried on every get call, so each node builder receives whatever
        // component builder the provider yields at that moment.
        return newInstance(this.source.get());
    }
}
