package app.savings

import app.architect.Router
import app.common.ViewManager
import app.factories.gamma.ChannelFactory
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.savings.intro.SavingsIntroNodeBuilder
import com.belleto.mobile.business.services.savings.SavingsPluginInteractorImpl
import javax.inject.Provider
import kotlin.reflect.KClass
import payments.PaymentsView
import prilaren.Plugin
import prilaren.PluginHost

/**
 * The savings as a plug-in of the services screen (its general registry): hidden, its node
 * (SavingsPresenter, made by ChannelFactory over one SavingsPluginInteractorImpl as both its
 * interactor and the savings' opener) is built when the savings flow asks the services for it.
 */
class SavingsPlugin(
    private val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
    private val savingsBuilder: Provider<SavingsIntroNodeBuilder>,
    private val viewManager: Provider<ViewManager>,
) : Plugin {

    override val routerClass: KClass<*> = PaymentsView::class

    override val isHidden: Boolean
        get() = true

    override fun createRouterBuilder(): PluginHost.() -> Router = {
        val interactor = SavingsPluginInteractorImpl()
        ChannelFactory.newInstance(flowExecutionSource.get(), savingsBuilder.get(), interactor, interactor,
            viewManager.get())
    }
}
