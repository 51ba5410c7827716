/*
 * Supplies a new ViewStatePresenter on each get call. The factory has no dependencies, so
 * getInstance returns one shared instance of it.
 */
package app.analytics;

import dagger.internal.Factory;

public final class ScheduleFactory implements Factory<ViewStatePresenter> {
    public static ScheduleFactory getInstance() {
        return SingletonHolder.instance();
    }

    public static ViewStatePresenter newInstance() {
        return new ViewStatePresenter();
    }

    @Override
    public ViewStatePresenter get() {
        return newInstance();
    }

    /**
     * The JVM builds INSTANCE once, when this holder class is first initialized.
     */
    public static final class SingletonHolder {
        public static final ScheduleFactory INSTANCE = new ScheduleFactory();

        public static ScheduleFactory instance() {
            return INSTANCE;
        }
    }
}
