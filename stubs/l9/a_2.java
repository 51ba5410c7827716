package l9;

import android.widget.TextView;
import com.jakewharton.rxbinding3.widget.RxTextView;

/** RxBinding 3's com.jakewharton.rxbinding3.widget.RxTextView under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** textChanges(TextView) */
    public static g9.a_2<CharSequence> c(TextView view) {
        return g9.a_2.from(RxTextView.textChanges(view));
    }
}
