/*
 * Holds the view ids, as plain vals read through their getters at run time, under the names that
 * the reading screens use. Several names differ only in case or spelling, yet each points at its
 * own R.id field, so they are not interchangeable.
 */
package app.services

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens importing this holder look up, by the names they read.
 */
object ViewIds {
    /**
     * ACTION_BUTTON, actionButton, actionButtonId, action_btn and main_action_button are five
     * separate ids, and a screen finds its view only under the one its layout declares.
     */
    val ACTION_BUTTON: Int = R.id.ACTION_BUTTON
    val AliasDescription: Int = R.id.AliasDescription
    val CANCEL_BUTTON: Int = R.id.CANCEL_BUTTON
    val GiroDescription: Int = R.id.GiroDescription
    val GiroName: Int = R.id.GiroName
    val ILLUSTRATION: Int = R.id.ILLUSTRATION
    val LOGIN_BTN: Int = R.id.LOGIN_BTN
    val MESSAGE: Int = R.id.MESSAGE
    val ROOT_VIEW: Int = R.id.ROOT_VIEW
    val StatementHeader: Int = R.id.StatementHeader
    val TITLE: Int = R.id.TITLE
    val TOOLBAR: Int = R.id.TOOLBAR
    val account_selection: Int = R.id.account_selection
    val account_selection_indicator: Int = R.id.account_selection_indicator
    val actionButton: Int = R.id.actionButton
    val actionButtonId: Int = R.id.actionButtonId
    val action_btn: Int = R.id.action_btn
    val cancelButton: Int = R.id.cancelButton
    val cancelButtonId: Int = R.id.cancelButtonId
    val header_title: Int = R.id.header_title
    val linkedAccount: Int = R.id.linkedAccount
    val main_action_button: Int = R.id.main_action_button
    /**
     * phoneNumber and phone_number are different ids, as are scrollParent and scroll_parent.
     */
    val phoneNumber: Int = R.id.phoneNumber
    val phone_number: Int = R.id.phone_number
    val scrollParent: Int = R.id.scrollParent
    val scroll_parent: Int = R.id.scroll_parent
    val secondary_action_button: Int = R.id.secondary_action_button
    val selected_account: Int = R.id.selected_account
    val service_description: Int = R.id.service_description
    val service_name: Int = R.id.service_name
    val services_payment_item_description: Int = R.id.services_payment_item_description
    val services_payment_item_name: Int = R.id.services_payment_item_name
    val skip_btn: Int = R.id.skip_btn
    val submit: Int = R.id.submit
    /**
     * title and TITLE, like toolbar and TOOLBAR, name distinct ids.
     */
    val title: Int = R.id.title
    val toolbar: Int = R.id.toolbar
    val unlinkAliasButton: Int = R.id.unlinkAliasButton
    val unlinkButton: Int = R.id.unlinkButton
}
