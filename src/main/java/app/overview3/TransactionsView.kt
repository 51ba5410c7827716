package app.overview3

import app.router.BaseView
import prilaren.Router

/**
 * A transactions view type that is both BaseView and Router, nothing more.
 */
public interface TransactionsView : BaseView, Router
