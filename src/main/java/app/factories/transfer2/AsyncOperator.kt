package app.factories.transfer2

import a60.b_2
import b40.o_2

interface AsyncOperator {
    fun <T : Any> execute(operation: b_2<T>): o_2<T>
    fun <T : Any> executeWithResult(argument: T): o_2<OperationResult<T>>
    /**
     * Fully qualified because b_2 here already refers to the imported a60.b_2.
     */
    fun <T : Any> ignoreResult(argument: T): b40.b_2
}
