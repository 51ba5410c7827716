package app.router

/**
 * A step's router that offers its interactor nothing of its own (the wallet onboarding's NFC step,
 * app.di.screens.NfcNode).
 */
interface RouterNode : BaseView
