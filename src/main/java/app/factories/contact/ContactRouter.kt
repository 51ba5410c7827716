/*
 * A contact router contract that adds nothing to the WalletView it extends.
 */
package app.factories.contact

import app.contact2.WalletView

public interface ContactRouter : WalletView
