/*
 * View contract for toggling a loading indicator and supplying alias names, each either a list or
 * an error.
 */
package alias3

import b40.o_2
import functional.util.Either

interface AliasResolvingView {

    fun showLoading()

    fun hideLoading()

    fun aliasNames(): o_2<Either<Throwable, List<String>>>
}
