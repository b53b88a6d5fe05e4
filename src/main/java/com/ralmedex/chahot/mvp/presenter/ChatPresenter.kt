/*
 * Runs the chat screen's server requests and passes each non-null response payload to a matching
 * view callback. Most methods go through the model made by createModel and use commitNullBaseBean,
 * while call and getGiftList build their own model objects and use commit, passing that model in.
 * Every view call goes through view?, so nothing is delivered while the view is null.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.ChatContract
import com.ralmedex.chahot.mvp.model.ChatModel
import com.ralmedex.chahot.mvp.model.GiftModel
import com.ralmedex.chahot.mvp.model.OrderModel
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.CanIMChatRequest
import com.ralmedex.chahot.request.GetLanguage
import com.ralmedex.chahot.request.IMAddFriendRequest
import com.ralmedex.chahot.request.QuicklyReplayRequest
import com.ralmedex.chahot.request.VarifyBeforeReplayRequest
import com.lmy.baselibs.ext.commit
import com.lmy.baselibs.ext.commitNullBaseBean
import com.lmy.baselibs.mvp.BasePresenter

/**
 * 功能：聊天
 */
class ChatPresenter : BasePresenter<ChatContract.Model, ChatContract.View>(), ChatContract.Presenter {

    override fun call(request: CallRequest, avator: String?) {
        // Uses its own OrderModel rather than the presenter's model, so this request does not
        // depend on createModel.
        OrderModel().run {
            // On failure, request.uuid and avator are sent back to the view with the error code.
            // isRecharged and videoSceneCode come from the error's data, so they are null when
            // that data is null.
            call(request)?.commit(this, view, true, httpOnlySuccess = {
                it.data?.let {
                    view?.callSuccess(it)
                }
            }, httpOnlyError ={
                view?.callError(it.code,request.uuid,it.data?.isRecharged,it.data?.videoSceneCode,avator)
            })
        }
    }

    override fun getGiftList() {
        // Like call, this builds a GiftModel here instead of the presenter's model.
        GiftModel().run {
            getGiftList()?.commit(this, view, httpOnlySuccess = {
                it.data?.let {
                    view?.getGiftList(it)
                }
            })
        }
    }

    override fun canIMChat(request: CanIMChatRequest) {
        // If the model is null or the response data is null, the view gets no callback at all.
        model?.canIMChat(request)?.commitNullBaseBean(view, httpOnlySuccess = {
            it.data?.let {
                view?.canIMChatSucc(it)

            }
        })
    }

    /**
     * Same flow as canIMChat: a null model, or a response with null data, gives no callback.
     */
    override fun varifyBeforeReplay(request: VarifyBeforeReplayRequest) {
        model?.varifyBeforeReplay(request)?.commitNullBaseBean(view, httpOnlySuccess = {
            it.data?.let {
                view?.varifyBeforeReplaySucc(it)

            }
        })
    }

    override fun quicklyReplay(request: QuicklyReplayRequest) {
        model?.quicklyReplay(request)?.commitNullBaseBean(view, httpOnlySuccess = {
            it.data?.let {
                view?.quicklyReplaySucc(it)
            }
        })
    }

    override fun imAddFriend(request: IMAddFriendRequest) {
        model?.imAddFriend(request)?.commitNullBaseBean(view, httpOnlySuccess = {
            it.data?.let {
                view?.imAddFriendSucc(it)
            }
        })
    }

    /**
     * The result goes to view.getLanguage, which does not follow the ...Succ naming of the other
     * callbacks.
     */
    override fun getLanguageByidusingpost(request: GetLanguage) {
        model?.getLanguageByidusingpost(request)?.commitNullBaseBean(view, httpOnlySuccess = {
            it.data?.let {
                view?.getLanguage(it)
            }
        })
    }

    /**
     * Supplies the ChatModel behind every model? call here, but call and getGiftList do not use
     * it.
     */
    override fun createModel(): ChatContract.Model? = ChatModel()
}
