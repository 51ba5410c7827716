/*
 * Stateless Dagger factory for PinCalculatorLoginFragment, itself exposed as one shared instance;
 * get and newInstance both construct a new fragment on every call.
 */
package authentication.lorsalin;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory<PinCalculatorLoginFragment> {

    /**
     * Holder idiom: the instance is created when this nested class is first initialized, which the
     * JVM does once.
     */
    public static final class InstanceHolder {
        public static final InstanceProvider instance = new InstanceProvider();

        public static InstanceProvider getInstance() {
            return instance;
        }

    }

    public static InstanceProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static PinCalculatorLoginFragment newInstance() {
        return new PinCalculatorLoginFragment();
    }

    @Override
    public PinCalculatorLoginFragment get() {
        return newInstance();
    }

}
