package h40;

import io.reactivex.functions.Action;

/** RxJava 2's io.reactivex.functions.Action under its short name. */
public interface a_2 extends Action {
}
