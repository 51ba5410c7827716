package router

/** The view contract app.router.BaseView, under the package eight view interfaces import it from. */
typealias BaseView = app.router.BaseView
