/*
 * Supplies a Function0 returning Router by asking the ChangeEvent module to build it from a
 * Bridge. The module is fixed at construction, while the Bridge is fetched from sink on each
 * get(). A null Function0 from the module raises a NullPointerException through Preconditions.
 */
package app.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.Router;
import javax.inject.Provider;
import injection.primary.Bridge;

public final class ChannelFactory implements Factory<kotlin.jvm.functions.Function0<Router>> {
    public final ChangeEvent module;
    public final Provider<Bridge> sink;

    public ChannelFactory(ChangeEvent module, Provider<Bridge> sink) {
        this.module = module;
        this.sink = sink;
    }

    public static ChannelFactory create(ChangeEvent module, Provider<Bridge> sink) {
        return new ChannelFactory(module, sink);
    }

    public static kotlin.jvm.functions.Function0<Router> provideChannel(ChangeEvent instance, Bridge bridge) {
        return Preconditions.checkNotNullFromProvides(instance.provideChannel(bridge));
    }

    @Override
    public kotlin.jvm.functions.Function0<Router> get() {
        return provideChannel(this.module, this.sink.get());
    }
}
