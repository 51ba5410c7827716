package app.wiring;

import a40.d_2;
import a40.h_2;
import app.architect.Router;
import f50.a_2;
import injection.primary.Bridge;

public final class ChannelFactory implements d_2<kotlin.jvm.functions.Function0<Router>> {
    public final ChangeEvent module;
    public final a_2<Bridge> sink;

    public ChannelFactory(ChangeEvent module, a_2<Bridge> sink) {
        this.module = module;
        this.sink = sink;
    }

    public static ChannelFactory create(ChangeEvent module, a_2<Bridge> sink) {
        return new ChannelFactory(module, sink);
    }

    public static kotlin.jvm.functions.Function0<Router> provideChannel(ChangeEvent instance, Bridge bridge) {
        return h_2.d(instance.provideChannel(bridge));
    }

    @Override
    public kotlin.jvm.functions.Function0<Router> get() {
        // The sink is read on every get(), so each channel is built with the Bridge it yields at
        // that call, not one captured at construction.
        return provideChannel(this.module, this.sink.get());
    }
}
