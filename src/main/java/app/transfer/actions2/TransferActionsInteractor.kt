package app.transfer.actions2

/** The transfer actions' interactor (TransferActionsView) under the name that their presenter takes it by. */
typealias TransferActionsInteractor = TransferActionsView
