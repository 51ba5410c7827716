package na;

/**
 * sqlitemagic's insert builder under its short name (the library is not served): b inserts now
 * and gives the new row's id, a inserts on subscription.
 */
public interface c_2 {
    long b();

    /** b under its full name, as the wallet log's writer calls it. */
    default long execute() {
        return b();
    }

    default b40.w_2<Long> a() {
        return b40.w_2.from(io.reactivex.Single.fromCallable(this::b));
    }
}
