/*
 * Dagger factory for PaymentRequestFlow, which takes no dependencies. create() always returns the
 * one instance held by InstanceHolder, while get() and newInstance() build a new
 * PaymentRequestFlow on every call.
 */
package app.transfer.payment;

public final class PaymentRequestHelperFactory implements dagger.internal.Factory<PaymentRequestFlow> {

    public static final class InstanceHolder {
        public static final PaymentRequestHelperFactory instance = new PaymentRequestHelperFactory();

        public static PaymentRequestHelperFactory getInstance() {
            return instance;
        }
    }

    public static PaymentRequestHelperFactory create() {
        return InstanceHolder.getInstance();
    }

    public static PaymentRequestFlow newInstance() {
        return new PaymentRequestFlow();
    }

    @Override
    public PaymentRequestFlow get() {
        return newInstance();
    }
}
