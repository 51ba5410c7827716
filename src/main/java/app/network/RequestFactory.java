/*
 * Supplies VirtualAssistantBuilder instances, each wrapping the InjectionComponent.Builder that
 * the provider returns at the time of the get call.
 */
package app.network;

import network.injection.InjectionComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestFactory implements Factory<VirtualAssistantBuilder> {
    public final Provider<InjectionComponent.Builder> provider;

    public RequestFactory(Provider<InjectionComponent.Builder> provider) {
        this.provider = provider;
    }

    public static RequestFactory create(Provider<InjectionComponent.Builder> provider) {
        return new RequestFactory(provider);
    }

    public static VirtualAssistantBuilder newInstance(InjectionComponent.Builder builder) {
        return new VirtualAssistantBuilder(builder);
    }

    /**
     * No result is cached. Each call pulls a builder from the provider and constructs a new
     * VirtualAssistantBuilder through newInstance.
     */
    @Override
    public VirtualAssistantBuilder get() {
        return newInstance(this.provider.get());
    }
}
