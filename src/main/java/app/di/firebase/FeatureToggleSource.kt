package app.di.firebase

import io.reactivex.Observable

/**
 * The toggle state is read as a stream; activate and deactivate return nothing.
 */
interface FeatureToggleSource {

    fun observeFeatureEnabled(): Observable<Boolean>

    fun activate()

    fun deactivate()
}
