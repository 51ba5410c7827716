/*
 * Runs a flow that waits until the root interactor is authenticated and then continues into widget
 * configuration. If the activity's lifecycle state stops being before pause first, the session is
 * detached instead. Both outcomes race inside one Maybe, and flowToWidgetConfiguration receives
 * whatever that Maybe yields.
 */
package app.core.factory

import app.device3.LifecycleSource
import app.device3.LifecycleStates
import app.flow2.FlowChain
import app.flow2.FlowNode
import app.flow2.FlowRunner
import app.flow2.Input
import app.root.RootInteractor
import app.widget4.flowToWidgetConfiguration
import io.reactivex.Maybe

internal class WidgetActivityGate(
    private val activityLifecycleMonitor : LifecycleSource
) : FlowRunner<FlowNode, Input, FlowNode>() {

    override fun createFlow(root: FlowNode, input: Input) : FlowChain<FlowNode> {

        // These casts throw ClassCastException unless the root is a RootInteractor and the input
        // is DefaultPluginSupport.
        return waitForAuthentication(
            root = root as RootInteractor,
            input = input as DefaultPluginSupport
        )

    }

    fun waitForAuthentication(
        root : RootInteractor,
        input : DefaultPluginSupport
    ) : FlowChain<FlowNode> {

        // If authentication completes empty, the session is detached and the Maybe ends empty.
        // Only the first lifecycle exit counts.
        return start {

            // Whichever comes first: authentication, or the app stopping (which exits the app)
            Maybe.ambArray(

                root.waitUntilAuthenticated()
                    .switchIfEmpty(root.detachSession().toMaybe()),

                activityLifecycleMonitor.getLifecycleState()
                    .map(LifecycleStates::isBeforePause)
                    .filter { !it }
                    .take(1L)
                    .flatMapCompletable { root.detachSession() }
                    .toMaybe()

            )

        }.flatMapSteps(::flowToWidgetConfiguration)

    }

}
