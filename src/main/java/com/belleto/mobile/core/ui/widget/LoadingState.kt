/*
 * Lists six loading states, two named as steps into success or failure.
 */
package com.belleto.mobile.core.ui.widget

enum class LoadingState {

    STOPPED,
    LOADING,
    LOADING_TO_SUCCESS,
    SUCCESS,
    LOADING_TO_FAILURE,
    FAILURE
}
