package app.payment2

import app.router.ResultMapper
import b40.b_2

/**
 * Both type arguments are nullable, so callers must handle null on either side.
 */
interface CacheProvider {
    fun cache(): ResultMapper<String?, b_2?>
}
