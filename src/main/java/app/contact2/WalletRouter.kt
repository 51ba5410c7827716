/*
 * Combines SignInView and Router into one interface and declares no members.
 */
package app.contact2

import app.scope.SignInView
import prilaren.Router

interface WalletRouter : SignInView, Router
