/*
 * Presents feature promotion items: promotion requests from the interactor are mapped through
 * mapRequestToViewStates into view-state lists, while the view's action and dismiss clicks reach
 * interactor calls through two subjects. Each subject is fed by a ViewActionBinding, and each
 * click stream yields no view states. Merging the three streams lets subscribeStream drive one
 * subscription whose only emissions are the mapped lists.
 */
package dralezo

import app.common.ValueConsumer
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.overview.promotion.FeaturePromotionView as FeaturePromotionInteractor
import io.reactivex.subjects.PublishSubject
import zendano.FeaturePromotionRequest
import functional.util.Optional
import io.reactivex.Observable

class FeaturePromotionPresenter(
    private val interactor: FeaturePromotionInteractor,
    listener: ListPluginViewStateStore
) : ViewStatePresenter<FeaturePromotionView, FeaturePromotionViewState>() {

  override fun initViewStates() {
    val promotionStream = interactor.observePromotionRequests()
        .w0(::mapRequestToViewStates)

    val actionClickSubject = PublishSubject.create<String>()

    // The binding is given the subject, a selector reading the view's action clicks and a filter
    // that accepts only FeaturePromotionView consumers.
    disposables += ViewActionBinding(actionClickSubject, ActionClicksSelector, ActionClickFilter())

    // Only the side effect matters here; ignoreElements drops every key, and toObservable retypes
    // the empty stream so it can be merged with the view-state stream.
    val actionClickStream = actionClickSubject
        .doOnNext { interactor.dismissPromotion(it) }
        .ignoreElements()
        .toObservable<List<FeaturePromotionViewState>>()

    val dismissClickSubject = PublishSubject.create<String>()

    disposables += ViewActionBinding(dismissClickSubject, DismissClicksSelector, DismissClickFilter())

    val dismissClickStream = dismissClickSubject
        .doOnNext { interactor.openPromotionTarget(it) }
        .ignoreElements()
        .toObservable<List<FeaturePromotionViewState>>()

    val merged = Observable.merge(promotionStream, actionClickStream, dismissClickStream)

    subscribeStream(merged)
  }

  private object ActionClicksSelector : (FeaturePromotionView) -> Observable<String> {
    override fun invoke(view: FeaturePromotionView): Observable<String> =
        view.observeActionClicks()
  }

  private object DismissClicksSelector : (FeaturePromotionView) -> Observable<String> {
    override fun invoke(view: FeaturePromotionView): Observable<String> =
        view.observeDismissClicks()
  }

  private class ActionClickFilter : (ValueConsumer<*>) -> Boolean {
    override fun invoke(consumer: ValueConsumer<*>): Boolean =
        consumer is FeaturePromotionView
  }

  private class DismissClickFilter : (ValueConsumer<*>) -> Boolean {
    override fun invoke(consumer: ValueConsumer<*>): Boolean =
        consumer is FeaturePromotionView
  }

  companion object {

    /**
     * An empty Optional gives an empty list and a present request a one-element list, so no list
     * has more than one state.
     */
    @JvmStatic
    fun mapRequestToViewStates(featurePromotionRequest: Optional<FeaturePromotionRequest>): List<FeaturePromotionViewState> =
        listOfNotNull(
            featurePromotionRequest.getOrNull()?.toViewState()
        )
  }
}
