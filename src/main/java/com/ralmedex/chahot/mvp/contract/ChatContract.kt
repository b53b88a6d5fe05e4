/*
 * Groups the chat screen's Model, View and Presenter. Each Model method takes one request and
 * returns an HttpResult Observable; the Presenter method of the same name takes that same request
 * and has a View callback for its outcome. call and getGiftList appear only in Presenter and View.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.GiftListBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.TextChatBeforeBean
import com.ralmedex.chahot.bean.VarifyBeforeReplayBean
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.CanIMChatRequest
import com.ralmedex.chahot.request.GetLanguage
import com.ralmedex.chahot.request.IMAddFriendRequest
import com.ralmedex.chahot.request.QuicklyReplayRequest
import com.ralmedex.chahot.request.VarifyBeforeReplayRequest
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

interface ChatContract {
    interface Model : IModel {
        fun canIMChat(request: CanIMChatRequest): Observable<HttpResult<TextChatBeforeBean>>
        fun varifyBeforeReplay(request: VarifyBeforeReplayRequest): Observable<HttpResult<VarifyBeforeReplayBean>>
        fun quicklyReplay(request: QuicklyReplayRequest): Observable<HttpResult<Boolean>>
        fun imAddFriend(request: IMAddFriendRequest): Observable<HttpResult<Boolean>>
        /**
         * View.getLanguage takes a non-null String, while this payload comes from Gson, which can
         * leave it null.
         */
        fun getLanguageByidusingpost(request: GetLanguage): Observable<HttpResult<String>>
    }

    interface View : IView {
        /**
         * callSuccess here gets only the CallBean, with no separate callId like the ones the
         * history, home and match contracts pass.
         */
        fun callSuccess(bean: CallBean)
        fun callError(code: Int, uuid: String?, isRecharged: Boolean?, videoSceneCode: String?, avator: String?)
        fun getGiftList(result: GiftListBean)
        fun canIMChatSucc(result: TextChatBeforeBean)
        fun varifyBeforeReplaySucc(result: VarifyBeforeReplayBean)
        fun quicklyReplaySucc(result: Boolean)
        fun imAddFriendSucc(result: Boolean)
        fun getLanguage(language: String)
    }

    interface Presenter : IPresenter<View> {
        fun call(request: CallRequest, avator: String?)
        fun getGiftList()
        fun canIMChat(request: CanIMChatRequest)
        fun varifyBeforeReplay(request: VarifyBeforeReplayRequest)
        fun quicklyReplay(request: QuicklyReplayRequest)
        fun imAddFriend(request: IMAddFriendRequest)
        fun getLanguageByidusingpost(request: GetLanguage)
    }
}
