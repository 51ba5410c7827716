/*
 * On activation, calls fetchStatement with transactionId and categoryId and reports the outcome to
 * the listener. An ErrorResult goes to showCategoryAction, and any other result counts as success.
 * The subscription is registered with addDisposableOnMain.
 */
package com.belleto.mobile.business.overview.pfm.update

import app.category.CategoryActionView
import app.factory.pfmupdatecategory.StatementRepository
import app.router.RouterInteractor
import functional.util.QueryResult.ErrorResult
import functional.util.QueryResult.QuerySuccess
import functional.util.subscribeBy as subscribeSingle

class PfmUpdateCategoryInteractorImpl(
  private val pfmCategoryChangeRepository: StatementRepository,
  private val transactionId: String,
  private val categoryId: Long,
  private val listener: CategoryActionView
) : RouterInteractor<Any>() {

  override fun onActivate() {
    addDisposableOnMain(
      pfmCategoryChangeRepository.fetchStatement(transactionId, categoryId)
        .subscribeSingle(
          onSuccess = { result ->
            when (result) {
              // QuerySuccess and any other result that is not an ErrorResult both take this
              // branch.
              !is ErrorResult -> listener.categoryActionExecutedSuccessfully()
              is ErrorResult -> listener.showCategoryAction(result)
            }
          }
        )
    )
  }
}
