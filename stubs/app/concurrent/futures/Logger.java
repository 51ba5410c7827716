package app.concurrent.futures;

/** WorkManager's Logger under its short name: it hands on to work-runtime's androidx.work.Logger. */
public final class Logger {
    private Logger() {
    }

    public static String tagFor(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }

    public static androidx.work.Logger get() {
        return androidx.work.Logger.get();
    }
}
