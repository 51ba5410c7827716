package routing

import kotlin.reflect.KClass

/** A router's class, as the plug-in builders name the type of the child they attach. */
typealias RouterClass<T> = KClass<T>
