/*
 * Function object that, when invoked, calls u1 with 0 on the screen's chat list.
 */
package app.cards.view

import androidx.recyclerview.widget.u1

class ScrollToStartCallback(private val fragment: ChatScreen) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        fragment.chatList.u1(0)
    }

}
