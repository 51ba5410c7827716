package b40;

import io.reactivex.ObservableOperator;
import io.reactivex.Observer;

/** RxJava 2's io.reactivex.ObservableOperator under its short name: a is apply. */
public interface r_2<Downstream, Upstream> extends ObservableOperator<Downstream, Upstream> {
    u_2<? super Upstream> a(u_2<? super Downstream> observer) throws Exception;

    @Override
    default Observer<? super Upstream> apply(Observer<? super Downstream> observer) throws Exception {
        return a(u_2.from(observer));
    }
}
