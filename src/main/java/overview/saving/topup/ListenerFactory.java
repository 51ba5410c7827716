/*
 * Creates a RegularTopUpNodeBuilder. get() reads a RegularTopUpComponent builder from the stored
 * provider and hands it to newInstance, which passes it to the node builder's constructor.
 */
package overview.saving.topup;

import dagger.internal.Factory;

import app.regulartopup.RegularTopUpComponent;

import javax.inject.Provider;

public final class ListenerFactory implements Factory<RegularTopUpNodeBuilder> {
    public final Provider<RegularTopUpComponent.RegularTopUpComponentBuilder> source;

    public ListenerFactory(Provider<RegularTopUpComponent.RegularTopUpComponentBuilder> source) {
        this.source = source;
    }

    public static ListenerFactory create(Provider<RegularTopUpComponent.RegularTopUpComponentBuilder> source) {
        return new ListenerFactory(source);
    }

    public static RegularTopUpNodeBuilder newInstance(RegularTopUpComponent.RegularTopUpComponentBuilder componentBuilder) {
        return new RegularTopUpNodeBuilder(componentBuilder);
    }

    @Override
    public RegularTopUpNodeBuilder get() {
        // Nothing is cached, so each call yields a separate node builder made from whatever the
        // provider returns at that time.
        return newInstance(source.get());
    }
}
