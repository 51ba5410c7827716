package logging;

/**
 * Logging of the payment engine: formatted messages at debug, info, warning and error level.
 * WorkManager's own classes in this tree (work/alarm) name their logger by the same name: its static
 * members hand on to WorkManager's logger (androidx.work.Logger).
 */
public interface Logger {

    void d(String format, Object... args);

    void i(String format, Object... args);

    void w(String format, Object... args);

    void e(String format, Object... args);

    void e(Throwable t, String format, Object... args);

    static String tagWithPrefix(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }

    static androidx.work.Logger get() {
        return androidx.work.Logger.get();
    }
}
