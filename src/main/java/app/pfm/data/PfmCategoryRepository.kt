/*
 * Serves PFM split categories from the local database for the active app language and refreshes
 * them from the GraphQL API. The read streams follow language changes and re-query the category
 * view under the new language name. fetchCategories replaces that language's rows and metadata
 * inside one transaction. The stored metadata row then marks the language as available for
 * splitting.
 */
package app.pfm.data

import app.db.CategoryDataView
import app.db.CategoryMetadataTable
import app.db.PfmCategoryDatas
import app.db.insert
import app.db.newTransaction
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.WHERE
import com.siimkinks.sqlitemagic.isNotZero
import app.locale.LanguageRepository
import app.zenrivia.PfmCategory
import app.zenrivia.SplitCategoriesSource
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import functional.util.localDateTimeToDate
import io.reactivex.Observable
import io.reactivex.Single
import network.GraphQlResult
import network.applyRequestLogic
import org.threeten.bp.LocalDateTime

class PfmCategoryRepository(
  private val pfmCategoriesService: PfmCategoriesApi,
  private val appPreferenceRepository: LanguageRepository
) : SplitCategoriesSource {

  /**
   * switchMap drops the previous language's query, so subscribers only receive lists for the
   * latest language.
   */
  override fun getCategories(): Observable<List<PfmCategory>> {
    return observeActiveLanguage()
        .switchMap { language -> queryCategoryDataList(language) }
  }

  override fun getCategoriesById(): Observable<Map<Long, PfmCategory>> {
    return observeActiveLanguage()
        .switchMap { language -> queryCategoryDataMap(language) }
  }

  /**
   * True when a metadata row exists for the current language, which happens after a successful
   * fetch. first(false) yields false if the count stream ends empty.
   */
  override fun isSplitAvailable(): Single<Boolean> {
    return getActiveLanguage()
        .flatMap { language -> hasCategoryMetadata(language) }
  }

  override fun fetchCategories(): Single<QueryResult> {
    return getActiveLanguage()
        .flatMap { language -> fetchCategoriesForLanguage(language) }
  }

  private fun getActiveLanguage(): Single<String> {
    return observeActiveLanguage().firstOrError()
  }

  /**
   * distinctUntilChanged stops a repeated language from restarting the queries. The enum name is
   * the key stored in the language columns.
   */
  private fun observeActiveLanguage(): Observable<String> {
    return appPreferenceRepository.observeLanguage()
        .distinctUntilChanged()
        .map { it.name }
  }

  private fun queryCategoryDataList(language: String): Observable<List<PfmCategory>> {
    // observe().runQuery() gives a live query that emits again when the view's data changes.
    return (SELECT FROM CategoryDataView.instance
        WHERE (CategoryDataView.instance.languageColumn IS language))
        .observe()
        .runQuery()
        .map { toCategoryList(it) }
  }

  private fun queryCategoryDataMap(language: String): Observable<Map<Long, PfmCategory>> {
    return (SELECT FROM CategoryDataView.instance
        WHERE (CategoryDataView.instance.languageColumn IS language))
        .observe()
        .runQuery()
        .map { toCategoryMap(it) }
  }

  private fun hasCategoryMetadata(language: String): Single<Boolean> {
    return (SELECT FROM CategoryMetadataTable.instance
        WHERE (CategoryMetadataTable.instance.language IS language))
        .count()
        .observe()
        .isNotZero
        .first(false)
  }

  /**
   * associateBy keeps the last category when ids repeat.
   */
  private fun toCategoryMap(pfmCategories: List<PfmCategoryData>): Map<Long, PfmCategory> {
    return pfmCategories.asSequence()
        .map { it.toPfmCategory() }
        .associateBy { it.categoryId }
  }

  private fun toCategoryList(pfmCategories: List<PfmCategoryData>): List<PfmCategory> {
    return pfmCategories.asSequence()
        .map { it.toPfmCategory() }
        .toList()
  }

  private fun fetchCategoriesForLanguage(language: String): Single<QueryResult> {
    return pfmCategoriesService.queryCategories().applyRequestLogic()
        .flatMap { queryResult ->
          when (queryResult) {
            is GraphQlResult.Success -> Single.fromCallable {
              val categories = queryResult.data
              // Deleting the old rows, inserting the new ones and writing metadata share one
              // transaction. setTransactionSuccessful is reached only if every step before it
              // completed, and endTransaction in finally closes the transaction either way.
              val transaction = newTransaction()
              try {
                (DELETE FROM CategoryDataView.instance
                    WHERE (CategoryDataView.instance.languageColumn IS language)).execute()
                (DELETE FROM CategoryMetadataTable.instance
                    WHERE (CategoryMetadataTable.instance.language IS language)).execute()

                // Rows are tagged with the language captured when the fetch started, even if the
                // app language changes before the response arrives.
                val categoryData = categories.categories
                    .map { it.toCategoryEntity(language) }

                PfmCategoryDatas.insert(categoryData).execute()

                // created holds the local time of this refresh.
                val created = LocalDateTime.now().localDateTimeToDate()
                PfmCategoryMetadata(language = language, created = created)
                    .insert()
                    .execute()

                transaction.setTransactionSuccessful()
              } finally {
                transaction.endTransaction()
              }
              // Success is returned only after the transaction ends. An exception thrown inside
              // propagates as an error of the Single instead.
              QueryResult.Success
            }

            is GraphQlResult.Errors -> Single.just(QueryResult.Error(right(queryResult.errors.map { it.message })))

            is GraphQlResult.Failure -> Single.just(QueryResult.Error(left(queryResult.cause)))

            else -> throw IllegalStateException("Network response is not an error")
          }
        }
  }
}
