package app.pfm.selectcategory;

import a40.d_2;

import app.inject.pfm.ServiceComponent;

import f50.a_2;

public final class ServiceFactory implements d_2<PfmSelectCategoryNodeBuilder> {
    public final a_2<ServiceComponent.Builder> source;

    public ServiceFactory(a_2<ServiceComponent.Builder> source2) {
        this.source = source2;
    }

    public static ServiceFactory create(a_2<ServiceComponent.Builder> source2) {
        return new ServiceFactory(source2);
    }

    public static PfmSelectCategoryNodeBuilder newInstance(ServiceComponent.Builder source2) {
        return new PfmSelectCategoryNodeBuilder(source2);
    }

    /**
     * Builds a new node builder on each call, wrapping the component builder the provider returns
     * at that moment.
     */
    @Override
    public PfmSelectCategoryNodeBuilder get() {
        return newInstance(this.source.get());
    }
}
