/*
 * Groups the network calls used around chat: a check before chatting, a check before replying, a
 * quick reply, adding a friend from IM and a language lookup. Every method follows one pattern. It
 * converts its request with RequestBodyHelper.toJsonBody, pairs it with an AppConstants URL and
 * returns the ApiClient service Observable untouched, so errors and threading are handled by
 * whoever subscribes.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.TextChatBeforeBean
import com.ralmedex.chahot.bean.VarifyBeforeReplayBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.ChatContract
import com.ralmedex.chahot.request.CanIMChatRequest
import com.ralmedex.chahot.request.GetLanguage
import com.ralmedex.chahot.request.IMAddFriendRequest
import com.ralmedex.chahot.request.QuicklyReplayRequest
import com.ralmedex.chahot.request.VarifyBeforeReplayRequest
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class ChatModel:BaseModel(),ChatContract.Model{
    override fun canIMChat(request: CanIMChatRequest): Observable<HttpResult<TextChatBeforeBean>> {
        return ApiClient.getService().canIMChat(AppConstants.canIMChatUrl,RequestBodyHelper.toJsonBody(request))
    }

    override fun varifyBeforeReplay(request: VarifyBeforeReplayRequest): Observable<HttpResult<VarifyBeforeReplayBean>> {
        return ApiClient.getService().varifyBeforeReplay(AppConstants.varifyBeforeReplayUrl,RequestBodyHelper.toJsonBody(request))
    }

    override fun quicklyReplay(request: QuicklyReplayRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().quicklyReplay(AppConstants.quicklyReplayUrl,RequestBodyHelper.toJsonBody(request))
    }

    override fun imAddFriend(request: IMAddFriendRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.getService().imAddFriend(AppConstants.imAddFriendUrl,RequestBodyHelper.toJsonBody(request))
    }

    /**
     * The contract name differs from the service call. This method delegates to getLanguage with
     * languageUrl, and the result is a plain String inside HttpResult.
     */
    override fun getLanguageByidusingpost(request: GetLanguage): Observable<HttpResult<String>> {
        return ApiClient.getService().getLanguage(AppConstants.languageUrl,RequestBodyHelper.toJsonBody(request))
    }


}
