package app.notauth

/** The not-logged-in transfer component's builder under the name that its generated factory gives it. */
interface NotAuthComponent {
    interface NotAuthComponentBuilder : notauthcomponent.NotAuthTransferComponent.Builder
}
