/*
 * Supplies SimpleView instances that need no dependencies. getInstance returns the one
 * LoggerFactory held by the nested holder, and get() builds a new view via newInstance on each
 * call.
 */
package simpleScreen;

import dagger.internal.Factory;

public final class LoggerFactory implements Factory<SimpleView> {
    public static final class LoggerHolder {
        public static final LoggerFactory INSTANCE = new LoggerFactory();

        public static LoggerFactory getInstance() {
            return INSTANCE;
        }
    }

    public static LoggerFactory getInstance() {
        return LoggerHolder.getInstance();
    }

    public static SimpleView newInstance() {
        return new SimpleView();
    }

    @Override
    public SimpleView get() {
        return newInstance();
    }
}
