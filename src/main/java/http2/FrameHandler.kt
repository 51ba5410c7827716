/*
 * Callback contract for incoming HTTP/2 frames on a given stream: request headers, response
 * headers, data and stream resets. The first three return a Boolean. NO_OP is one shared instance
 * that returns true from each of those three and does nothing on a reset.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import w60.h_2

interface FrameHandler {
    fun onRequestHeaders(streamId: Int, requestHeaders: MutableList<Header>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: MutableList<Header>, inFinished: Boolean): Boolean
    fun onData(streamId: Int, source: h_2, length: Int, inFinished: Boolean): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {

        // @JvmField exposes NO_OP as a plain static field, so Java callers read it without a
        // getter.
        @JvmField
        val NO_OP: FrameHandler = NoOpFrameHandler()
        class  NoOpFrameHandler : FrameHandler {
            override fun onRequestHeaders(streamId: Int, requestHeaders: MutableList<Header>): Boolean {
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: MutableList<Header>,
                inFinished: Boolean
            ): Boolean {
             return true
            }

            override fun onData(streamId: Int, source: h_2, length: Int, inFinished: Boolean): Boolean {
               // The length is passed to the source's q0 before returning, and this is the only
               // callback of the no-op handler that touches its input.
               source.q0(length.toLong())
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {
               return
            }
        }
    }
}
