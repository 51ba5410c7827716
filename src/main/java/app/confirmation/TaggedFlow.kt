/*
 * Marks tagged flows as BaseView types with no added members.
 */
package app.confirmation

import app.router.BaseView

interface TaggedFlow : BaseView
