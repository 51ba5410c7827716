package recurring

import android.widget.Button
import android.widget.TextView
import app.common.BaseView
import app.loading.ViewClickObservable
import app.loading.bindView
import functional.util.Optional
import io.reactivex.Observable
import lv.belleto.mobile.R

/**
 * The recurring login's own view: the stored customer's name over the login method, and the
 * alternative login button.
 */
class RecurringLoginView : BaseView(), RecurringLoginEvents {

    private val customerView: TextView by bindView(R.id.recurring_login_customer)
    private val alternativeLoginBtn: Button by bindView(R.id.recurring_login_alternative_login_btn)

    override fun accept(value: Optional<String>) {
        customerView.text = value.getOrNull() ?: ""
    }

    override fun observeAlternativeLoginClicks(): Observable<Unit> = ViewClickObservable(alternativeLoginBtn)
}

/** The recurring login's view as its presenter sees it: the customer's name in, the clicks out. */
interface RecurringLoginEvents : app.common.ValueConsumer<Optional<String>> {
    fun observeAlternativeLoginClicks(): Observable<Unit>
}
