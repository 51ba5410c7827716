/*
 * Builds a TransferComponentProvider around a PaymentComponent.Factory. get() resolves the single
 * provider on each call and passes the result to newInstance, which constructs a new
 * TransferComponentProvider every time.
 */
package app.transfer2;

import app.payment.wiring.PaymentComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<TransferComponentProvider> {
    /**
     * Resolved in get() rather than at construction, so a null provider fails only there, with a
     * NullPointerException.
     */
    public final Provider<PaymentComponent.Factory> state;

    public ViewModelFactory(Provider<PaymentComponent.Factory> state) {
        this.state = state;
    }

    @Override
    public TransferComponentProvider get() {
        return newInstance(state.get());
    }

    public static ViewModelFactory create(Provider<PaymentComponent.Factory> state) {
        return new ViewModelFactory(state);
    }

    public static TransferComponentProvider newInstance(PaymentComponent.Factory state) {
        return new TransferComponentProvider(state);
    }
}
