/*
 * Collects the login screen's settings through chained setters and turns them into a router by
 * passing them to the screen component's builder. A listener must be set before getRouter is
 * called. No setter changes the priority, so it is always MEDIUM. The hint and the customer name
 * stay Absent unless set.
 */
package app.authentication.login

import app.architect.Router
import app.architect.RouterProvider
import app.common.Priority
import app.di.login.LoginScreen
import app.factories.authentication.AuthenticationStatusLabel
import app.login.domain.LoginRouter
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf

class LoginNodeBuilder constructor(
    private val componentBuilder: LoginScreen.Builder
) : RouterProvider {

    private var listener: LoginRouter? = null
    private var loginSize = Priority.MEDIUM
    private var userHintStream: Optional<AuthenticationStatusLabel> = Absent
    private var loggedInCustomerName: Optional<String> = Absent

    override fun getRouter(): Router {
        // A missing listener makes getRouter throw before the component builder is used at all.
        val requiredListener = listener
            ?: throw IllegalArgumentException("Login node built with no listener")

        // The builder is fed the values held at the time of the call, so setters must run before
        // getRouter for their values to take effect.
        return componentBuilder
            .withRouter(requiredListener)
            .withPriority(loginSize)
            .withStatusLabel(userHintStream)
            .withOptionalTitle(loggedInCustomerName)
            .build()
            .router
    }

    fun setUserHintStream(userHint: AuthenticationStatusLabel?) = apply {
        this.userHintStream = optionalOf(userHint)
    }

    fun setListener(listener: LoginRouter) = apply {
        this.listener = listener
    }

    fun setLoggedInCustomerName(loggedInCustomerName: Optional<String>) = apply {
        this.loggedInCustomerName = loggedInCustomerName
    }
}
