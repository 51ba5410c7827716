package app.factories.pairs

import android.content.pm.ShortcutInfo
import briraro.BriraRoRepository
import io.reactivex.Observable

/**
 * Emits a key paired with the mPOS shortcut list; the key names the provider the list belongs to.
 */
class MPosShortcutObservable(
    private val servicesShortcutProvider: ShortcutProvider,
    private val briraRoRepository: BriraRoRepository
) : () -> Observable<Pair<String, List<ShortcutInfo>>> {

    override fun invoke(): Observable<Pair<String, List<ShortcutInfo>>> {
        // The startWith item is emitted first and does not pass through mapMPosInstalled; later
        // install changes do.
        return briraRoRepository.observeMPosAppInstalled()
            .flatMap(this::mapMPosInstalled)
            .startWith(briraRoRepository.checkMPosAppInstalled().toObservable())
    }

    /**
     * A false value emits nothing, so no item is ever sent to remove the shortcut.
     */
    private fun mapMPosInstalled(mPosInstalled: Boolean) =
        when {
            mPosInstalled -> {
                Observable.just("services_shortcuts_provider_id" to listOf(servicesShortcutProvider.provideShortcutForMPos()))
            }
            else -> Observable.empty<Pair<String, List<ShortcutInfo>>>()
        }
}
