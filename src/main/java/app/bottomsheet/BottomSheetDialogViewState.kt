/*
 * State pushed to the dialog. A null information means there is nothing to render yet.
 */
package app.bottomsheet

data class BottomSheetDialogViewState(
  val information: BottomSheetInformation? = null,
  val fatalError: Throwable? = null
)
