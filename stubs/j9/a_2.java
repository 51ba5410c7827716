package j9;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import b40.o_2;
import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;
import kotlin.Unit;

/** RxBinding 3's com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** refreshes(SwipeRefreshLayout) */
    public static o_2<Unit> a(SwipeRefreshLayout view) {
        return o_2.from(RxSwipeRefreshLayout.refreshes(view));
    }
}
