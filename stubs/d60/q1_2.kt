// kotlinx.coroutines' MainCoroutineDispatcher under the short name of the Kotlin callers.
package d60

typealias q1_2 = kotlinx.coroutines.MainCoroutineDispatcher
