package threading

import d60.q1_2

/**
 * Base type for MainDispatcher, which MainThreadHandlers creates.
 */
abstract class MainDispatcherBase : q1_2()
