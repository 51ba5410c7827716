/*
 * Extends MessageView with observeMessage, which returns the messages as w_2 of String.
 */
package app.bririnia

import b40.w_2

interface MessageViewModel : MessageView {

    fun observeMessage(): w_2<String>
}
