/*
 * Supplies OverviewFlow objects, which need no dependencies, through one shared factory instance.
 */
package app.overview4;

import dagger.internal.Factory;

public final class OverviewStateFactory implements Factory<OverviewFlow> {

    public static final class SingletonHolder {
        /**
         * Created on first use of SingletonHolder. create() always returns this instance, yet
         * get() builds a new OverviewFlow on each call.
         */
        public static final OverviewStateFactory INSTANCE = new OverviewStateFactory();

        public static OverviewStateFactory getInstance() {
            return INSTANCE;
        }
    }

    public static OverviewStateFactory create() {
        return SingletonHolder.getInstance();
    }

    public static OverviewFlow newInstance() {
        return new OverviewFlow();
    }

    @Override
    public OverviewFlow get() {
        return newInstance();
    }
}
