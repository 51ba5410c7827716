/*
 * Immutable state with one optional error, null by default; the resolving presenter never emits
 * it.
 */
package nearby.resolving

data class NearbyAccountResolvingViewState(
      val fatalError: Throwable? = null
)
