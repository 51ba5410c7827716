/*
 * Joins the login router and auth state listener contracts into one view type.
 */
package app.login.handling

import app.factories.authentication.AuthStateListener
import app.login.domain.LoginRouter

interface WalletPaymentView : LoginRouter, AuthStateListener
