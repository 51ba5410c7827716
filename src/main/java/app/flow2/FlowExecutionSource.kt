/*
 * Accepts flow inputs through infix execute and exposes execution requests as an Observable.
 */
package app.flow2

import io.reactivex.Observable

interface FlowExecutionSource<RootNode : FlowNode> {
    infix fun execute(input: FlowInput)

    fun getExecution(): Observable<FlowExecutionRequest<RootNode>>
}
