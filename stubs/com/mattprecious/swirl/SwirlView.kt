// Stand-in of Swirl's com.mattprecious.swirl.SwirlView (the animated fingerprint icon), which no
// registry serves: a plain view that shows its state as a solid colour (off: grey, on: blue,
// error: red), without the animation.
package com.mattprecious.swirl

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class SwirlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class State { OFF, ON, ERROR }

    var state: State = State.OFF
        private set

    init {
        show(State.OFF)
    }

    fun setState(state: State, animate: Boolean) {
        show(state)
    }

    private fun show(state: State) {
        this.state = state
        setBackgroundColor(
            when (state) {
                State.OFF -> Color.rgb(0x9e, 0x9e, 0x9e)
                State.ON -> Color.rgb(0x1e, 0x5a, 0xa8)
                State.ERROR -> Color.rgb(0xc6, 0x28, 0x28)
            }
        )
    }
}
