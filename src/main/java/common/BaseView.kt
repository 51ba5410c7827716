package common

/** The views' base class under the package name that some views import it by. */
typealias BaseView = app.common.BaseView
