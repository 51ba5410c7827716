/*
 * Abstract base type for the main-thread coroutine dispatcher, adding nothing to
 * MainCoroutineDispatcher.
 */
package threading

import kotlinx.coroutines.MainCoroutineDispatcher

abstract class MainDispatcherBase : MainCoroutineDispatcher()
