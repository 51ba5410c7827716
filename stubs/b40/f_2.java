package b40;

import io.reactivex.CompletableSource;

/** RxJava 2's io.reactivex.CompletableSource under its short name. */
public interface f_2 extends CompletableSource {
}
