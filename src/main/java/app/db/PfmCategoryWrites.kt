package app.db

import app.pfm.data.PfmCategoryData
import app.pfm.data.PfmCategoryMetadata
import sqlitemagic.EntityOperation

/**
 * The writes of the PFM categories (app.pfm.data.PfmCategoryRepository) as sqlitemagic generates
 * them: the bulk insert of a language's categories, the insert of its metadata row, and a
 * transaction on the app's database.
 */
object PfmCategoryDatas {
    /** The generated bulk insert (CategoryListInserter); 1 when the rows were stored, else 0. */
    fun insert(rows: Iterable<PfmCategoryData>) =
        EntityOperation { if (CategoryListInserter.of(rows).insertAll()) 1L else 0L }
}

/** The generated insert of a metadata row (CategoryMetadataDao); gives the new row's id. */
fun PfmCategoryMetadata.insert() =
    EntityOperation { CategoryMetadataDao.CategoryMetadataInsertTask.of(this).b() }

/** A transaction on the app's database (Database2's connection). */
fun newTransaction(): DbTransaction = Database2.getDatabase().beginTransaction()
