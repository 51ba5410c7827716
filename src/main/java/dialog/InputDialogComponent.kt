package dialog

/** The input dialog's component (app.factory.registry.PresenterComponent), as InputDialogBuilder names it. */
typealias InputDialogComponent = app.factory.registry.PresenterComponent
