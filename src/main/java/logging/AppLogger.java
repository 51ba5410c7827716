package logging;

import wallet.support.TaggedLogger;

/** The app-wide logger that code without its own tag logs through. */
public final class AppLogger {

    private static final Logger INSTANCE = new TaggedLogger("Belleto");

    private AppLogger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }
}
