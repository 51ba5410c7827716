package transfer.search2

import app.db.TransferSearchKeywordTable
import sqlitemagic.Persist

/** The persist operation sqlitemagic generates for TransferSearchKeyword (the library is not served). */
internal fun TransferSearchKeyword.persist() = Persist("transfer_search_keyword", TransferSearchKeywordTable.COLUMNS, this,
    TransferSearchKeywordTable::bind) { column -> if (column == "keyword") keyword else localId }
