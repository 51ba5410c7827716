/*
 * Presenter contract that delivers one notice through a Single and offers dismiss and confirm
 * actions.
 */
package app.inform

import io.reactivex.Single

interface InformUserPresenter {
    fun observeInformation(): Single<InformUserInformation>
    fun dismissInformation()
    fun confirmInformation()
}
