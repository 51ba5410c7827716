/*
 * Supplies WidgetFlow objects, which need no dependencies, through one shared factory instance.
 */
package app.widget.di;

import dagger.internal.Factory;

public final class WidgetStateFactory implements Factory<WidgetFlow> {

    public static final class SingletonHolder {
        /**
         * Built on first use of SingletonHolder. create() always returns this instance, but get()
         * makes a new WidgetFlow on every call.
         */
        public static final WidgetStateFactory INSTANCE = new WidgetStateFactory();

        public static WidgetStateFactory getInstance() {
            return INSTANCE;
        }
    }

    public static WidgetStateFactory create() {
        return SingletonHolder.getInstance();
    }

    public static WidgetFlow newInstance() {
        return new WidgetFlow();
    }

    @Override
    public WidgetFlow get() {
        return newInstance();
    }
}
