/*
 * Builds the node flow provider flow by asking an injected overview FlowRunner for its flow and
 * chaining three steps onto it with flatMapSteps. The steps go from the overview node to the
 * expense screen state, then to the customer selection items provider, and last to the
 * NodeFlowProvider. The order is fixed because each step takes the previous step's output type.
 * Each step is a Function1 returning a Maybe, held as one shared companion instance.
 */
package app.overview.nodes

import app.expenses.ui.ExpenseScreenState
import app.expenses.ui.observeExpenseScreen as flowToProfile
import app.factory.customerselection.ItemsProvider
import app.flow2.FlowChain
import app.flow2.FlowRunner
import app.overview4.OverviewFlowInput
import app.overview4.OverviewCombinedInteractor as OverviewNode
import app.root.RootInteractor
import io.reactivex.Maybe

class OverviewNodeFlow(
    val overviewNodeFlow: FlowRunner<RootInteractor, OverviewFlowInput, OverviewNode>
) : FlowRunner<RootInteractor, OverviewInput, NodeFlowProvider>() {

    override fun createFlow(
        root: RootInteractor, input: OverviewInput
    ): FlowChain<NodeFlowProvider> {

        // The label from input.dataSource is passed through unchanged, including when it is null.
        val overviewFlow = overviewNodeFlow.createFlow(root, OverviewFlowInput(input.dataSource))

        val pfmFlow = overviewFlow.flatMapSteps(FlowToProfileFunction.instance)
        val accountSelection = pfmFlow.flatMapSteps(FlowToCustomerSelectionFunction.instance)
        return accountSelection.flatMapSteps(FlowToPreferencesFunction.instance)
    }

    /** createFlow under the name the push preferences' flow calls it by. */
    fun createOverviewFlow(root: RootInteractor, input: OverviewInput) = createFlow(root, input)

    private class FlowToProfileFunction : Function1<OverviewNode, Maybe<ExpenseScreenState>> {
        override fun invoke(flowNode: OverviewNode): Maybe<ExpenseScreenState> {
            // flowToProfile here is observeExpenseScreen from app.expenses.ui, renamed at import.
            return flowNode.flowToProfile()
        }
        // Each step class keeps one instance in its companion, created when the class loads, so
        // createFlow builds no new step objects.
        companion object {
            val instance: Function1<OverviewNode, Maybe<ExpenseScreenState>> = FlowToProfileFunction()
        }
    }

    private class FlowToCustomerSelectionFunction : Function1<ExpenseScreenState, Maybe<ItemsProvider>> {
        override fun invoke(input: ExpenseScreenState): Maybe<ItemsProvider> {
            return input.flowToCustomerSelection()
        }

        companion object {
            val instance: Function1<ExpenseScreenState, Maybe<ItemsProvider>> = FlowToCustomerSelectionFunction()
        }

    }

    private class FlowToPreferencesFunction : Function1<ItemsProvider, Maybe<NodeFlowProvider>> {
        override fun invoke(flowNode: ItemsProvider): Maybe<NodeFlowProvider> {
            return flowNode.flowToPreferences()
        }

        companion object {
            val instance: Function1<ItemsProvider, Maybe<NodeFlowProvider>> = FlowToPreferencesFunction()
        }

    }
}
