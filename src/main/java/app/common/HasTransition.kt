/*
 * Marks view details that carry a ViewTransition for their screen.
 */
package app.common

import app.transition.ViewTransition

interface HasTransition {
    val transition: ViewTransition
}
