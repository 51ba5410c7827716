package logging;

/**
 * Logging of the payment engine: formatted messages at debug, info, warning and error level.
 */
public interface Logger {

    void d(String format, Object... args);

    void i(String format, Object... args);

    void w(String format, Object... args);

    void e(String format, Object... args);

    void e(Throwable t, String format, Object... args);
}
