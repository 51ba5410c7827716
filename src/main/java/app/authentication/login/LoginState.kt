package app.authentication.login

import android.widget.TextView
import app.factories.authentication.AuthenticationStatusLabel
import app.loading.bindView
import app.wiring.media.NameFormatter
import com.belleto.mobile.business.authentication.login.LoginMethod
import functional.util.Optional
import io.reactivex.Observable
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * The login screen's view as LoginStateFactory builds it: [LoginView] that greets the stored
 * customer by the first name, in the form that the language's [translator] gives it, and shows why
 * the login is asked for ([statusLabel]) while the login gives no explanation of its own.
 */
class LoginState(
    backClicks: Observable<Unit>,
    private val translator: @JvmSuppressWildcards Provider<(String) -> String>,
    private val loggedInCustomerName: Optional<String>,
    loginMethods: List<LoginMethod>,
    private val statusLabel: Optional<AuthenticationStatusLabel>
) : LoginView(loginMethods, backClicks) {

    private val titleView: TextView by bindView(R.id.login_title)

    override fun onViewCreated() {
        super.onViewCreated()
        loggedInCustomerName.getOrNull()?.let { name ->
            titleView.text = context.getString(R.string.login_title_with_name,
                translator.get().invoke(NameFormatter.capitalizeWords(name.substringBefore(' '))))
        }
        showExplanation(statusLabel.getOrNull())
    }

    override fun defaultExplanation(): AuthenticationStatusLabel? = statusLabel.getOrNull()
}
