/*
 * Builds the flow executor that runs root-level flows, handing it the runner map keyed by class.
 */
@file:JvmName("FlowFactoryKt")

package app.factory.eventbus

import app.flow2.FlowExecutionSource
import app.flow2.FlowRunner
import app.root.RootInteractor
import flow.FlowExecutor

fun create(
    flows: Map<Class<*>, @JvmSuppressWildcards FlowRunner<*, *, *>>
): FlowExecutionSource<RootInteractor> = FlowExecutor(flows)
