/*
 * Exposes the toggle source's observeFeatureEnabled result as an o_2 of Boolean, wrapping it again
 * with o_2.from on every stream() call.
 */
package app.obdelin.di

import app.di.firebase.FeatureToggleSource
import app.router.StreamProvider
import b40.o_2

class BleedingEdgeFlagProvider(
  private val bleedingEdgeUserRepository: FeatureToggleSource
) : StreamProvider<o_2<Boolean>> {

  override fun stream(): o_2<Boolean> {
    return b40.o_2.from(bleedingEdgeUserRepository.observeFeatureEnabled())
  }
}
