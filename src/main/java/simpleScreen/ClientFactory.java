/*
 * Creates a SimpleNodeBuilder. get() reads a SetupComponent factory from the stored provider and
 * passes it to newInstance, which constructs the node builder with it.
 */
package simpleScreen;

import dagger.internal.Factory;

import app.setup.SetupComponent;

import javax.inject.Provider;

public final class ClientFactory implements Factory<SimpleNodeBuilder> {
    public final Provider<SetupComponent.SetupComponentFactory> source;

    public ClientFactory(Provider<SetupComponent.SetupComponentFactory> source) {
        this.source = source;
    }

    public static ClientFactory create(Provider<SetupComponent.SetupComponentFactory> source) {
        return new ClientFactory(source);
    }

    public static SimpleNodeBuilder newInstance(SetupComponent.SetupComponentFactory componentBuilder) {
        return new SimpleNodeBuilder(componentBuilder);
    }

    @Override
    public SimpleNodeBuilder get() {
        // Each call reads the provider again and builds a new SimpleNodeBuilder.
        return newInstance(source.get());
    }
}
