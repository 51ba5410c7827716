package h9;

import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import b40.o_2;
import com.jakewharton.rxbinding3.appcompat.RxToolbar;
import kotlin.Unit;

/** RxBinding 3's com.jakewharton.rxbinding3.appcompat.RxToolbar under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** navigationClicks(Toolbar) */
    public static o_2<Unit> b(Toolbar view) {
        return o_2.from(RxToolbar.navigationClicks(view));
    }

    /** itemClicks(Toolbar), for the Kotlin extension h9.a (RxBinding's Kotlin functions are not visible from here). */
    static o_2<MenuItem> itemClicks(Toolbar view) {
        return o_2.from(RxToolbar.itemClicks(view));
    }
}
