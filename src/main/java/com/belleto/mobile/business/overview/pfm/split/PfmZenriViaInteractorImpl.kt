/*
 * Keeps the editable list of amount splits for one transaction and rebalances it as splits are
 * added, changed or removed. onActivate2 seeds splitCategoryStream from the first transaction
 * value. Each edit then takes one value from the transaction stream and one from the current list,
 * zips them, works on a mutable copy and pushes the new list back into the relay.
 * splitCategoriesState derives the unallocated rest from both streams, while router calls open or
 * close the other screens. adjustSplitAt is the shared step that rewrites one entry's amount while
 * keeping its position.
 */
package com.belleto.mobile.business.overview.pfm.split

import app.category.CategoryActionView
import app.category.Result
import app.factories.pfm2.DetailsView
import io.reactivex.functions.BiFunction
import app.factory.pfm.Dismissible
import app.factory.pfm.PfmSplitAllocationView
import app.factory.pfm.PfmSplitCategoriesView
import app.factory.pfm.PfmSplitCategoryInfo
import io.reactivex.Observable
import app.replay.replayingShare
import app.router.ResultMapper
import app.router.RouterInteractor
import b50.Observables
import app.pubsub.BehaviorRelay
import app.pfm.split2.PfmSplitAmountResult
import app.zenrivia.CategoryId
import app.zenrivia.EnrichedSplitCategory
import app.zenrivia.SplitCategoriesSource
import app.zenrivia.SplitCategory
import app.overview4.EnrichedTransaction
import functional.util.Optional
import functional.util.QueryResult
import functional.util.isEqualTo
import functional.util.isZero
import functional.util.presentValuesOfSingle
import functional.util.subscribeBy
import java.math.BigDecimal

class PfmZenriViaInteractorImpl(
    private val pfmCategoryRepository: SplitCategoriesSource,
    private val transactionId: String,
    private val observeTransaction: ResultMapper<String, Observable<Optional<EnrichedTransaction>>>,
    private val listener: Dismissible
) : RouterInteractor<PfmSplitAllocationView>(),
    PfmSplitCategoriesView,
    DetailsView,
    CategoryActionView,
    Dismissible {

    /**
     * Built once for transactionId. Every handler below reads only its first value through
     * take(1), so each edit works on a single snapshot of the transaction.
     */
    private val transactionStream = observeTransaction.map(transactionId)
        .presentValuesOfSingle()
        .replayingShare()

    /**
     * Holds the current split list. Zips over it wait until onActivate2 has pushed a first list.
     * The seeding and edit paths below never leave it empty, which addSplitCategory relies on when
     * it reads first().
     */
    private val splitCategoryStream = BehaviorRelay
        .create<List<EnrichedSplitCategory>>()

    override val selectedCategory: Observable<EnrichedTransaction>
        get() = transactionStream

    /**
     * Removes the split with the given categoryId. If no entry matches, nothing is pushed. If
     * exactly one split remains, it takes the whole transaction amount.
     */
    override fun setCategoryId(categoryId: Long) {
        val singleTransaction = transactionStream.take(1L)
        val singleSplitCategory = splitCategoryStream.take(1)
        Observables.zip(
            singleTransaction,
            singleSplitCategory
        )
            .subscribeBy { (transaction, splitCategories) ->
                val copyList = splitCategories.toMutableList()
                // At least one split must survive; splitCategoriesState exposes the same size > 1
                // rule as its third value.
                if (copyList.size < 2) throw IllegalStateException("Cannot remove the last split category")

                val removedSplitCategory = copyList.find { item ->
                    item.categoryId == categoryId
                }

                if (removedSplitCategory != null) {
                    copyList.remove(removedSplitCategory)

                    // For example, with a transaction of 100 and splits 60 and 40, removing 40
                    // makes the remaining split 100.
                    if (copyList.size == 1) {
                        adjustSplitAt(copyList, 0, { transaction.amount })
                    } else {
                        val unallocatedSum =
                            transaction.amount.minus(copyList.fold(BigDecimal.valueOf(0)) { sum, item ->
                                sum.add(
                                    item.amount
                                )
                            })

                        // Equality here means the list was fully allocated before the removal, so
                        // the freed amount goes to the first split. For example, with 100 split as
                        // 50/30/20, removing 20 leaves a rest of 20 and gives 70/30. With
                        // 50/30/10, removing 10 leaves a rest of 20, not 10, so nothing is moved.
                        if (unallocatedSum.isEqualTo(removedSplitCategory.amount)) {
                            adjustSplitAt(copyList, 0, { it.add(removedSplitCategory.amount) })
                        }
                    }
                    splitCategoryStream.accept(copyList)
                }
            }
            .addTo(this)
    }

    /**
     * Passes the full transaction amount to the router; if no router is attached, the call is
     * skipped.
     */
    override fun removeCategory(categoryId: Long) {
        val singleTransaction = transactionStream.take(1L)
        singleTransaction.subscribeBy { transaction ->
            routerOrNull?.addSplit(categoryId, transaction.amount)
        }.addTo(this)
    }

    override fun onRetry() {
        requireRouter().showPreview()
    }

    override fun showCategoryAction(error: QueryResult.ErrorResult) {
        requireRouter().removeSplit()
    }

    /**
     * Only a PfmSplitAmountResult whose categoryId is found in the repository's category map adds
     * a split; any other result only shows the preview.
     */
    override fun showItem(result: Result) {
        requireRouter().showPreview()
        if (result is PfmSplitAmountResult) {
            val categoryId = result.categoryId
            val amount = result.amount
            val transactionStream = transactionStream.take(1L)
            val splitCategoryStream = splitCategoryStream.take(1L)
            val singleCategory = pfmCategoryRepository.observePfmCategories().take(1)

            Observables.zip(
                transactionStream,
                splitCategoryStream,
                singleCategory
            )
                .subscribeBy { (transaction, splitCategories, categoriesById) ->
                    val category = categoriesById[categoryId]

                    // An id that is not in the map is dropped without any change to the list.
                    if (category != null) {
                        addSplitCategory(
                            transaction,
                            splitCategories.toMutableList(),
                            category,
                            amount
                        )
                    }
                }.addTo(this)
        }
    }

    /**
     * Sets an existing split to the returned amount. The category must already be in the list,
     * because a -1 index would make removeAt throw.
     */
    override fun onCategoryResult(result: Result) {
        requireRouter().removeSplit()
        if (result is PfmSplitAmountResult) {
            val categoryId = result.categoryId
            val amount = result.amount

            Observables
                .zip(
                    transactionStream.take(1),
                    splitCategoryStream.take(1)
                )
                .subscribeBy { (transaction, splitCategories) ->
                    val copyOfSplitCategories = splitCategories.toMutableList()

                    // This is measured before the edit, so it tells whether the list was fully
                    // allocated beforehand.
                    val unallocatedSum =
                        transaction.amount.minus(copyOfSplitCategories.fold(BigDecimal.ZERO) { sum, category ->
                            val amount = category.amount
                            sum.add(amount)
                        })

                    val modifiedIndex = copyOfSplitCategories.indexOfFirst { it.categoryId == categoryId }

                    adjustSplitAt(copyOfSplitCategories, modifiedIndex, copy = { amount })

                    // Only edits to a split other than the first, starting from a full allocation,
                    // rebalance the first split. It absorbs the difference only if the result
                    // stays positive. For example, with 100 as 70/30: changing 30 to 40 gives
                    // remaining -10, so the first split becomes 60. Changing it to 10 makes the
                    // first split 90. Changing it to 120 gives 70-90, which is not positive, so 70
                    // is kept.
                    if (modifiedIndex != 0 && unallocatedSum.isZero()) {
                        val remainingAmount =
                            transaction.amount.minus(copyOfSplitCategories.fold(BigDecimal.valueOf(0)) { sum, item ->
                                sum.add(
                                    item.amount
                                )
                            })

                        adjustSplitAt(copyOfSplitCategories, 0, copy = { sum ->
                            val isGreaterThanZero = sum.add(remainingAmount) > BigDecimal.ZERO
                            if (isGreaterThanZero) {
                                sum.add(remainingAmount)
                            } else {
                                sum
                            }
                        })
                    }

                    splitCategoryStream.accept(copyOfSplitCategories)
                }
                .addTo(this)
        }
    }

    override fun dismissCategoryAction() {
        requireRouter().removeSplit()
    }

    /**
     * Hands the router the whole transaction amount together with the set of expense categories
     * already used. Splits without an expense category are skipped, and duplicates collapse in
     * toSet.
     */
    override fun clearAllocation() {
        val transactionStream = transactionStream.take(1)
        val singleCategories = splitCategoryStream.take(1)

        Observables
            .zip(
                transactionStream,
                singleCategories
            )
            .subscribeBy { (transaction, splitCategoryList) ->
                val categoryIds = splitCategoryList.fold(mutableListOf<CategoryId>()) { list, item ->
                    val expenseCategory = item.expenseCategory
                    if (expenseCategory != null) {
                        list.add(expenseCategory)
                    }
                    list
                }.toSet()

                routerOrNull?.setUnallocatedAmount(transaction.amount, categoryIds)
            }
            .addTo(this)
    }

    /**
     * combineLatest recomputes on every emission of either stream. For example, with 100 split as
     * 60/30 it emits an unallocated value of 10 and true, because more than one split exists.
     */
    override val splitCategoriesState: Observable<PfmSplitCategoryInfo>
        get() = Observable.combineLatest(transactionStream,
            splitCategoryStream,
            BiFunction<EnrichedTransaction, List<EnrichedSplitCategory>, PfmSplitCategoryInfo> { t1, t2 ->
                val unallocatedSum = t1.amount.minus(t2.fold(BigDecimal.valueOf(0)) { sum, splitCategory ->
                    sum.add(
                        splitCategory.amount
                    )
                })
                PfmSplitCategoryInfo(
                    t2,
                    unallocatedSum,
                    t2.size > 1
                )
            }
        )

    /**
     * Seeds the relay once from the first transaction value; until this runs, the zipped edits
     * above stay pending.
     */
    override fun onActivate2() {
        val singleEnrichedSplitCategories = transactionStream.take(1)

        singleEnrichedSplitCategories.subscribeBy { transaction ->
            val splitCategories = transaction.splitCategories
            // The stored splits are used only if there is at least one and every one carries an
            // expense category. Otherwise they are replaced as a whole.
            val hasExpenseCategory = !splitCategories.isNullOrEmpty()
                    && splitCategories.all { splitCategory ->
                splitCategory.expenseCategory != null
            }

            val enrichedSplitCategoryList = when {
                hasExpenseCategory -> {
                    splitCategories
                }
                else -> {
                    // In the fallback, transactionNumber becomes the categoryId of a single split
                    // holding the full amount. If transactionNumber is null, this throws.
                    val categoryId = transaction.transactionNumber ?: throw IllegalStateException(
                        "No split categories or category id provided"
                    )

                    listOf(
                        EnrichedSplitCategory(
                            splitCategory = SplitCategory(
                                amount = transaction.amount,
                                categoryId = categoryId,
                                currency = transaction.currency
                            ),
                            expenseCategory = transaction.expenseCategory
                        )
                    )
                }
            }
            splitCategoryStream.accept(enrichedSplitCategoryList)
        }.addTo(this)
    }

    /**
     * Appends a new split of the given amount. Its categoryId is the id of the CategoryId object,
     * and the object itself is stored as the expense category.
     */
    private fun addSplitCategory(
        transaction: EnrichedTransaction,
        splitCategories: MutableList<EnrichedSplitCategory>,
        categoryId: CategoryId,
        amount: BigDecimal
    ) {
        val unallocatedSum = transaction.amount.minus(splitCategories.fold(BigDecimal.valueOf(0)) { sum, item ->
            sum.add(item.amount)
        })

        // The new split reuses the currency of the first existing split.
        val currency = splitCategories.first().currency

        // When nothing was unallocated, the first split gives up the new amount, but only if it is
        // strictly larger. For example, 100 with a new 30 gives 70 + 30. With a new 100, the first
        // split stays 100, so the list totals 200.
        if (unallocatedSum.isZero()) {
            adjustSplitAt(splitCategories, 0) {
                val biggerThanAmount = it > amount

                if (biggerThanAmount) {
                    it.minus(amount)
                } else {
                    it
                }
            }
        }

        splitCategories.add(
            EnrichedSplitCategory(
                splitCategory = SplitCategory(
                    amount = amount,
                    categoryId = categoryId.id,
                    currency = currency
                ),
                expenseCategory = categoryId
            )
        )

        splitCategoryStream.accept(splitCategories)
    }

    /**
     * Removing and re-inserting at the same index keeps the list order. The lambda receives the
     * entry's current amount and returns the new one, and only the amount of the nested
     * splitCategory is replaced.
     */
    private fun adjustSplitAt(
        splitCategories: MutableList<EnrichedSplitCategory>,
        index: Int,
        copy: (BigDecimal) -> BigDecimal
    ) {
        val item = splitCategories.removeAt(index)
        splitCategories.add(index, item.copy(splitCategory = item.splitCategory.copy(amount = copy(item.amount))))
    }

    /**
     * Forwards the dismissal to the listener passed in the constructor.
     */
    override fun dismiss() {
        listener.dismiss()
    }
}
