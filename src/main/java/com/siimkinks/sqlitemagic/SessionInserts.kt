package com.siimkinks.sqlitemagic

import app.session2.ActiveSession

/** The insert that sqlitemagic generates for ActiveSession. */
fun ActiveSession.insert(): na.c_2 = ma.k_2.b(this)
