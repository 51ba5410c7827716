package notauth

/**
 * The not-logged-in transfer screen's interactor: it activates the screen's plug-ins and, when the
 * user asks to log in, closes the screen through its router (which starts the transfer flow).
 */
interface NotAuthTransferInteractor
