package app.factories.pairs

import android.content.pm.ShortcutInfo
import briraro.MPosAppRepository
import io.reactivex.Observable

/**
 * Emits a key paired with the mPOS shortcut list; the key names the provider the list belongs to.
 */
class MPosShortcutObservable(
    private val servicesShortcutProvider: ShortcutProvider,
    private val mPosAppRepository: MPosAppRepository
) : () -> Observable<Pair<String, List<ShortcutInfo>>> {

    override fun invoke(): Observable<Pair<String, List<ShortcutInfo>>> {
        // The check emits no item: it runs first and hands its result to the installed stream, so
        // that result and later install changes all pass through mapMPosInstalled.
        return mPosAppRepository.observeMPosAppInstalled()
            .flatMap(this::mapMPosInstalled)
            .startWith(mPosAppRepository.checkMPosAppInstalled().toObservable())
    }

    /**
     * A false value emits an empty list for the provider key, so the shortcut is removed.
     */
    private fun mapMPosInstalled(mPosInstalled: Boolean) =
        when {
            mPosInstalled -> {
                Observable.just("services_shortcuts_provider_id" to listOf(servicesShortcutProvider.provideShortcutForMPos()))
            }
            else -> Observable.just("services_shortcuts_provider_id" to emptyList<ShortcutInfo>())
        }
}
