package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.TextChatBeforeBean
import com.ralmedex.chahot.bean.VarifyBeforeReplayBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.http.ApiService
import com.ralmedex.chahot.mvp.contract.ChatContract
import com.ralmedex.chahot.request.CanIMChatRequest
import com.ralmedex.chahot.request.GetLanguage
import com.ralmedex.chahot.request.IMAddFriendRequest
import com.ralmedex.chahot.request.QuicklyReplayRequest
import com.ralmedex.chahot.request.VarifyBeforeReplayRequest
import com.lmy.baselibs.utils.RequestUtil
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class ChatModel:BaseModel(),ChatContract.Model{
    /**
     * Returns a TextChatBeforeBean rather than a Boolean, so the caller reads the bean's fields,
     * not a single flag.
     */
    override fun canIMChat(request: CanIMChatRequest): Observable<HttpResult<TextChatBeforeBean>> {
        return ApiClient.RetrofitHolder.getService<ApiService>().canIMChat(AppConstants.canIMChatUrl,RequestUtil.toRequestBody(request))
    }

    /**
     * This call is separate from quicklyReplay, and each posts to its own AppConstants URL.
     */
    override fun varifyBeforeReplay(request: VarifyBeforeReplayRequest): Observable<HttpResult<VarifyBeforeReplayBean>> {
        return ApiClient.RetrofitHolder.getService<ApiService>().varifyBeforeReplay(AppConstants.varifyBeforeReplayUrl,RequestUtil.toRequestBody(request))
    }

    override fun quicklyReplay(request: QuicklyReplayRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.RetrofitHolder.getService<ApiService>().quicklyReplay(AppConstants.quicklyReplayUrl,RequestUtil.toRequestBody(request))
    }

    override fun imAddFriend(request: IMAddFriendRequest): Observable<HttpResult<Boolean>> {
        return ApiClient.RetrofitHolder.getService<ApiService>().imAddFriend(AppConstants.imAddFriendUrl,RequestUtil.toRequestBody(request))
    }

    /**
     * The contract name differs from the ApiService method it calls, getLanguage. Implementers
     * must keep the contract name. The result is a plain String.
     */
    override fun getLanguageByidusingpost(request: GetLanguage): Observable<HttpResult<String>> {
        return ApiClient.RetrofitHolder.getService<ApiService>().getLanguage(AppConstants.languageUrl,RequestUtil.toRequestBody(request))
    }


}
