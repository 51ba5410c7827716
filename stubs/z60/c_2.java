package z60;

import org.threeten.bp.Instant;

/** ThreeTen's Instant under the short name and member names the code uses; it holds the real one. */
public final class c_2 {
    public final Instant instant;

    public c_2(Instant instant) {
        this.instant = instant;
    }

    /** now */
    public static c_2 N() {
        return new c_2(Instant.now());
    }

    /** plusSeconds */
    public c_2 X(long seconds) {
        return new c_2(instant.plusSeconds(seconds));
    }

    /** toEpochMilli */
    public long a0() {
        return instant.toEpochMilli();
    }
}
