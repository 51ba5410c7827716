package na;

/**
 * sqlitemagic's delete builder under its short name (the library is not served): b deletes now
 * and gives the number of rows deleted, a deletes on subscription.
 */
public interface b_2 {
    int b();

    default b40.w_2<Integer> a() {
        return b40.w_2.from(io.reactivex.Single.fromCallable(this::b));
    }
}
