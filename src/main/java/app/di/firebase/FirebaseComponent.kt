/*
 * A marker interface that adds no members to BaseView.
 */
package app.di.firebase

import app.router.BaseView

interface FirebaseComponent : BaseView
