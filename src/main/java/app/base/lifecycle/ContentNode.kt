/*
 * Marks content nodes as BaseView types without adding members.
 */
package app.base.lifecycle

import app.router.BaseView

interface ContentNode : BaseView
