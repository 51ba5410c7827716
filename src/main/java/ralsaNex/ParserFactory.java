/*
 * Creates a RecurringLoginNodeBuilder. get() reads a RecurringNavigationComponent.ComponentFactory
 * from the stored provider and passes it to newInstance, which constructs the node builder with
 * it.
 */
package ralsaNex;

import dagger.internal.Factory;

import app.recurring.RecurringNavigationComponent;

import javax.inject.Provider;

public final class ParserFactory implements Factory<RecurringLoginNodeBuilder> {
    public final Provider<RecurringNavigationComponent.ComponentFactory> source;

    public ParserFactory(Provider<RecurringNavigationComponent.ComponentFactory> source) {
        this.source = source;
    }

    public static ParserFactory create(Provider<RecurringNavigationComponent.ComponentFactory> source) {
        return new ParserFactory(source);
    }

    public static RecurringLoginNodeBuilder newInstance(RecurringNavigationComponent.ComponentFactory componentBuilder) {
        return new RecurringLoginNodeBuilder(componentBuilder);
    }

    @Override
    public RecurringLoginNodeBuilder get() {
        // The component factory is fetched on each call, and each call returns a new node builder.
        return newInstance(source.get());
    }
}
