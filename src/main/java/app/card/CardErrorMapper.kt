/*
 * Turns a stream error into a replacement state source built from the presenter's message stream,
 * a FatalError carrying the mapped failure, and Reset.
 */
package app.card

import app.common2.FailureMapper
import app.loading.MessageDisplayController
import b40.s_2
import io.reactivex.functions.Function

internal class CardErrorMapper<T, R>(val service: CardDetailsPresenter) : Function<Throwable, s_2<out CardDetailsState>> {
    override fun apply(t: Throwable): s_2<out CardDetailsState> {
        // FailureMapper.toFailure converts the throwable before it is wrapped in FatalError.
        val observableSource: s_2<out CardDetailsState> = MessageDisplayController.messageDisplayStream2(
            service.messageStream,
            CardDetailsState.FatalError(FailureMapper.toFailure(t)),
            CardDetailsState.Reset)
        return observableSource
    }
}
