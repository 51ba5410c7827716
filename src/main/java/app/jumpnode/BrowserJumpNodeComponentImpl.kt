package app.jumpnode

import android.app.Application
import app.architect.Router
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.device3.DeviceRepository
import app.domain.UrlComponents
import app.ibank.jump.IbankBrowserNode
import app.router.ResultMapper
import b40.w_2
import com.belleto.mobile.business.ibank.jump.IbankJumpInteractorImpl
import launchconfig.LaunchConfigComponent
import prilaren.Plugin
import prilaren.PluginHost
import javax.inject.Provider
import kotlin.reflect.KClass

/**
 * BrowserJumpNodeComponent as the generated code would make it: the internet bank jump node
 * (BrowserJumpNode over IbankJumpInteractorImpl), which builds a page's address with the url
 * provider that the parent hands in and opens it. Its plug-in puts the node in a plug-in registry
 * as the IbankBrowserNode, where IbankJumpFlow looks it up.
 */
class BrowserJumpNodeComponentImpl private constructor(builder: Builder) : BrowserJumpNodeComponent {

    private val router: Router = LaunchInteractorFactory.newInstance(
        builder.application.get(), builder.activityExecutor.get(), builder.deviceRepository.get(),
        IbankJumpInteractorImpl(builder.ibankUrlProvider.get()), builder.viewManager.get()
    )

    override fun router(): Router = router

    class Builder(
        internal val application: Provider<Application>,
        internal val activityExecutor: Provider<out ActivityExecutor>,
        internal val deviceRepository: Provider<DeviceRepository>,
        internal val ibankUrlProvider: Provider<out ResultMapper<UrlComponents, w_2<String>>>,
        internal val viewManager: Provider<ViewManager>
    ) : LaunchConfigComponent.Builder {
        private var listener: PluginHost? = null

        override fun listener(listener: PluginHost) = apply { this.listener = listener }

        override fun build(): BrowserJumpNodeComponent {
            checkNotNull(listener) { "listener must be set" }
            return BrowserJumpNodeComponentImpl(this)
        }
    }

    companion object {
        /** The jump node as a plug-in of a registry (the selected customer's background, the not-logged-in root). */
        @JvmStatic
        fun plugin(builder: Provider<out LaunchConfigComponent.Builder>): Plugin = object : Plugin {
            override val routerClass: KClass<*> = IbankBrowserNode::class

            override fun createRouterBuilder(): PluginHost.() -> Router =
                { LaunchConfigFactory.newInstance(builder.get()).setListener(this).getRouter() }
        }
    }
}
