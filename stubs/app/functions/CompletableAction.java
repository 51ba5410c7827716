package app.functions;

/**
 * RxJava 2's Action under the name a generated update task implements (so that
 * Completable.fromAction runs it).
 */
public interface CompletableAction extends io.reactivex.functions.Action {
    @Override
    void run();
}
