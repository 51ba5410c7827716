package c50;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava 2's io.reactivex.schedulers.Schedulers under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** computation() */
    public static Scheduler a() {
        return Schedulers.computation();
    }

    /** io() */
    public static Scheduler c() {
        return Schedulers.io();
    }

    /** single() */
    public static Scheduler e() {
        return Schedulers.single();
    }
}
