package app.payment2

import app.router.ResultMapper
import b40.b_2
import io.reactivex.Completable

/**
 * Both type arguments are nullable, so callers must handle null on either side.
 */
interface CacheProvider {
    fun cache(): ResultMapper<String?, b_2?>

    /**
     * cache() as the background payment work calls it: executes the stored payment of an
     * execution uuid; nothing given for the uuid completes at once.
     */
    fun executePreparedPaymentUseCase(): (String) -> Completable =
        { uuid -> cache().invoke(uuid) ?: Completable.complete() }
}
