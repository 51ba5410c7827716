/*
 * A presenter contract that adds no members to the BaseView it extends.
 */
package app.interactor.contract

import app.router.BaseView

interface PresenterContract : BaseView
