/*
 * Runs work by class to get a T, or by argument to get an OperationResult or to ignore the result.
 */
package app.factories.transfer2

import kotlin.reflect.KClass
import b40.o_2

interface AsyncOperator {
    fun <T : Any> execute(operation: KClass<T>): o_2<T>
    fun <T : Any> executeWithResult(argument: T): o_2<OperationResult<T>>
    fun <T : Any> ignoreResult(argument: T): b40.b_2
}
