package com.belleto.mobile.business.ibank.jump

import app.domain.UrlComponents
import app.flow2.FlowNode
import app.ibank.jump.IbankBrowserNode
import app.ibank.jump.IbankJumpNode
import app.router.ResultMapper
import app.router.RouterInteractor
import b40.j_2
import b40.w_2
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The internet bank jump node's interactor: builds the page's address with the url provider that
 * its node is made with (the selected customer's, or without a customer before a login) and has
 * the node open it. The flow ends at this node.
 */
internal class IbankJumpInteractorImpl(
    private val ibankUrlProvider: ResultMapper<UrlComponents, w_2<String>>
) : RouterInteractor<IbankBrowserNode>(), IbankJumpNode {

    override fun jumpToIbank(url: UrlComponents, forceBrowser: Boolean): j_2<FlowNode> = j_2.from(routerOrEmpty()
        .flatMap { router -> ibankUrlProvider(url).observeOn(AndroidSchedulers.mainThread()).map { router to it } }
        .map<FlowNode> { (router, ibankUrl) ->
            router.openIbank(ibankUrl, forceBrowser)
            this
        }
        .toMaybe())
}
