/*
 * The five widget states; the root interactor maps each one to a view action.
 */
package com.belleto.mobile.business.widget.root

enum class WidgetState {
    DISABLED,
    ENABLED,
    LOADING,
    SHOWING_BALANCES,
    NOT_SHOWING_BALANCES
}
