package app.db;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A further name the code gives RxAndroid's main-thread scheduler (ListResultObservable delivers
 * its results there).
 */
public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
