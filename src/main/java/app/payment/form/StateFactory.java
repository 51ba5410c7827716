/*
 * Creates a PaymentFormView for each Dagger request by passing the o_2<Unit> value from the stored
 * provider through provide to the view constructor.
 */
package app.payment.form;

import kotlin.Unit;
import b40.o_2;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class StateFactory implements Factory<PaymentFormView> {
    public final Provider<o_2<Unit>> source;

    public StateFactory(Provider<o_2<Unit>> provider) {
        this.source = provider;
    }

    public static StateFactory create(Provider<o_2<Unit>> provider) {
        return new StateFactory(provider);
    }

    /**
     * Direct construction path for when the o_2<Unit> value is already resolved.
     */
    public static PaymentFormView provide(o_2<Unit> observable) {
        return new PaymentFormView(observable);
    }

    @Override
    public PaymentFormView get() {
        return provide(this.source.get());
    }
}
