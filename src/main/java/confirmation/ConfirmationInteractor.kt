package confirmation

/**
 * The confirmation dialog's interactor as its presenter names it: the dialog's flow (confirm is
 * onResume, decline onPause), which ConfirmationDialogInteractorImpl is.
 */
typealias ConfirmationInteractor = app.confirmation.ExtendedFlow
