package intro

import router.BaseView
import prilaren.Router

/**
 * Combines BaseView with prilaren Router and declares no members of its own.
 */
interface IntroView : BaseView, Router
