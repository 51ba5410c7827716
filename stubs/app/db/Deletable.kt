package app.db

/** sqlitemagic's delete operation under the package the generated factories name it in. */
typealias Deletable = operations.Deletable
