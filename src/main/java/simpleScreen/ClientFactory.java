package simpleScreen;

import a40.d_2;

import app.setup.SetupComponent;

import f50.a_2;

/**
 * Builds a new SimpleNodeBuilder on every get(). The setup component factory is read from the
 * source each time, never stored.
 */
public final class ClientFactory implements d_2<SimpleNodeBuilder> {
    public final a_2<SetupComponent.SetupComponentFactory> source;

    public ClientFactory(a_2<SetupComponent.SetupComponentFactory> source) {
        this.source = source;
    }

    public static ClientFactory create(a_2<SetupComponent.SetupComponentFactory> source) {
        return new ClientFactory(source);
    }

    public static SimpleNodeBuilder newInstance(SetupComponent.SetupComponentFactory componentBuilder) {
        return new SimpleNodeBuilder(componentBuilder);
    }

    @Override
    public SimpleNodeBuilder get() {
        return newInstance(source.get());
    }
}
