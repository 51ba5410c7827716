/*
 * Filters the stream from observeSelectedNavigationReselects down to items equal to the given key
 * and maps each match to Unit, dropping the key.
 */
package app.di.misc

import io.reactivex.Observable
import app.flow.AuthenticationNodeLoader
import app.flow.StringPreferences

class NavigationReselectSource(
  private val navigationRepository: StringPreferences
) : AuthenticationNodeLoader {

  override fun loadAuthenticationNode(navigationItemKey: String): Observable<Unit> {
    return navigationRepository.observeSelectedNavigationReselects()
      .filter { it == navigationItemKey }
      .map { Unit }
  }
}
