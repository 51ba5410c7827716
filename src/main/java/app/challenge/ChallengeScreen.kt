package app.challenge

import app.router.BaseView

/**
 * A Challenge screen interface
 */
interface ChallengeScreen : BaseView
