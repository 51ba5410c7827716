// Kotlin's CoroutineStackFrame under the short name of the Kotlin callers.
package m50

typealias e_2 = kotlin.coroutines.jvm.internal.CoroutineStackFrame
