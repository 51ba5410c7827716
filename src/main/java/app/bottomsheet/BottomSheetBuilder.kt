/*
 * Builds the bottom sheet's dependency component and returns its router. Callers supply a parent
 * node and the sheet information through the chained setters, then call getRouter, which passes
 * both into the component builder.
 */
package app.bottomsheet

import app.architect.Router
import app.architect.RouterProvider
import app.inject.bottomsheet.BottomSheetComponent
import restore.RestoreCallback

class BottomSheetBuilder(
  private val componentBuilder: BottomSheetComponent.Builder
) : RouterProvider {

  private var parentNode: RestoreCallback? = null
  private var information: BottomSheetInformation? = null

  override fun getRouter(): Router
    {
      // Both values must be set before getRouter is called; if either is missing it throws
      // IllegalArgumentException instead of building a partly configured component.
      val parentNode = parentNode ?: throw IllegalArgumentException(
          "Cannot display bottom sheet dialog without parent node"
      )
      val information = information ?: throw IllegalArgumentException(
          "Cannot display bottom sheet dialog without knowing how to render it"
      )

      return componentBuilder
          .withParentNode(parentNode)
          .withInformation(information)
          .build()
          .router
    }

  fun setInformation(information: BottomSheetInformation): BottomSheetBuilder {
    this.information = information
    return this
  }

  fun setParentNode(parentNode: RestoreCallback): BottomSheetBuilder {
    this.parentNode = parentNode
    return this
  }
}
