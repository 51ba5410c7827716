package ralsaNex;

import a40.d_2;

import app.recurring.RecurringNavigationComponent;

import f50.a_2;

/**
 * Builds a new RalsaNexNodeBuilder on every get(), using the component factory the source
 * returns at that call.
 */
public final class ParserFactory implements d_2<RalsaNexNodeBuilder> {
    public final a_2<RecurringNavigationComponent.ComponentFactory> source;

    public ParserFactory(a_2<RecurringNavigationComponent.ComponentFactory> source) {
        this.source = source;
    }

    public static ParserFactory create(a_2<RecurringNavigationComponent.ComponentFactory> source) {
        return new ParserFactory(source);
    }

    /**
     * Static, so a caller that already holds a component factory can build the node builder
     * without a source.
     */
    public static RalsaNexNodeBuilder newInstance(RecurringNavigationComponent.ComponentFactory componentBuilder) {
        return new RalsaNexNodeBuilder(componentBuilder);
    }

    @Override
    public RalsaNexNodeBuilder get() {
        return newInstance(source.get());
    }
}
