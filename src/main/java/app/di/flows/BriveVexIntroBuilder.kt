package app.di.flows

import app.navigation3.NavigationListener
import app.presenters.forms.FormComponent
import com.belleto.mobile.architect.app.Router
import app.architect.RouterProvider

class BriveVexIntroBuilder(
    private val componentBuilder: FormComponent.Builder
) : RouterProvider {

    private var listener: NavigationListener? = null

    /**
     * The listener is mandatory; without a prior setListener call this throws
     * IllegalArgumentException.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .setListener(listener ?: throw IllegalArgumentException("Cannot build pin onboarding intro node without a listener"))
            .build()
            .getRouter()
    }

    /**
     * Returns this builder so calls can be chained.
     */
    fun setListener(listener: NavigationListener) = apply {
        this.listener = listener
    }

}
