package functions;

import io.reactivex.functions.Action;

/** RxJava 2's io.reactivex.functions.Action under a further name: run is the action. */
public interface Task extends Action {
}
