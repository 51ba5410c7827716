/*
 * Declares a single method that receives a text message string.
 */
package app.notify

interface TextConsumer {

    fun accept(message: String)

}
