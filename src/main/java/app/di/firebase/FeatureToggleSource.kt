package app.di.firebase

import io.reactivex.Observable

/**
 * The toggle state is read as a stream; activate and deactivate return nothing.
 */
interface FeatureToggleSource {

    fun observeFeatureEnabled(): Observable<Boolean>

    /** observeFeatureEnabled under the name the analytics' user properties read it by: the bleeding edge status. */
    fun observeBleedingEdgeUserStatus(): Observable<Boolean> = observeFeatureEnabled()

    fun activate()

    fun deactivate()
}
