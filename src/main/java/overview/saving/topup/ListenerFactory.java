package overview.saving.topup;

import a40.d_2;

import app.regulartopup.RegularTopUpComponent;

import f50.a_2;

/**
 * Builds a new RegularTopUpNodeBuilder on every get(), wrapping the component builder the source
 * returns at that moment.
 */
public final class ListenerFactory implements d_2<RegularTopUpNodeBuilder> {
    public final a_2<RegularTopUpComponent.RegularTopUpComponentBuilder> source;

    public ListenerFactory(a_2<RegularTopUpComponent.RegularTopUpComponentBuilder> source) {
        this.source = source;
    }

    public static ListenerFactory create(a_2<RegularTopUpComponent.RegularTopUpComponentBuilder> source) {
        return new ListenerFactory(source);
    }

    /**
     * Static, so a builder already in hand can be wrapped without going through a source.
     */
    public static RegularTopUpNodeBuilder newInstance(RegularTopUpComponent.RegularTopUpComponentBuilder componentBuilder) {
        return new RegularTopUpNodeBuilder(componentBuilder);
    }

    @Override
    public RegularTopUpNodeBuilder get() {
        return newInstance(source.get());
    }
}
