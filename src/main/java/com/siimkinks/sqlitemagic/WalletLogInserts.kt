package com.siimkinks.sqlitemagic

import app.db.WalletLogInserter
import app.wallet3.WalletLogData

/** The insert that sqlitemagic generates for WalletLogData: its generated task (WalletLogInserter). */
internal fun WalletLogData.insert(): na.c_2 = na.c_2 { WalletLogInserter.WalletLogInsertTask.of(this).call() }
