package app.plugin.di

import io.reactivex.disposables.Disposable

/**
 * The application's hold on the authenticated component of the running session.
 */
interface ApplicationStorage {

    /**
     * Registers [authComp] in place of any earlier one; disposing the result unregisters it, unless
     * a newer component has been registered since.
     */
    fun registerAuthComponent(authComp: AuthComponent): Disposable
}
