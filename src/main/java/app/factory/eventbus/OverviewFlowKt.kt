/*
 * Returns the given OverviewFlow unchanged, typed as a FlowRunner over the root interactor,
 * overview input and combined interactor.
 */
@file:JvmName("OverviewFlowKt")

package app.factory.eventbus

import app.flow2.FlowRunner
import app.overview4.OverviewFlow
import app.overview4.OverviewFlowInput
import app.overview4.OverviewCombinedInteractor
import app.root.RootInteractor

fun asFlow(overviewFlow: OverviewFlow): FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor> =
    overviewFlow
