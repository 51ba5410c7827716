/*
 * Draws one view state of type VS. DeferredStateRenderer forwards states here.
 */
package app.loading

interface StateRenderer<VS> {

  fun render(viewState: VS)

}
