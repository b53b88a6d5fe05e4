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
        // Uses its own OrderModel rather than mModel, so this request does not depend on
        // createModel.
        OrderModel().run {
            // The error callback gets the request's uuid and the avator passed in, so the view can
            // act on the failed call without keeping its own copy. A success with null data
            // reaches neither callback.
            call(request)?.commit(this, mView, true, httpOnlySuccess = {
                it.data?.let {
                    mView?.callSuccess(it)
                }
            }, httpOnlyError ={
                mView?.callError(it.code,request.uuid,it.data?.isRecharged,it.data?.videoSceneCode,avator)
            })
        }
    }

    override fun getGiftList() {
        // Like call, this builds a GiftModel here instead of going through mModel.
        GiftModel().run {
            getGiftList()?.commit(this, mView, httpOnlySuccess = {
                it.data?.let {
                    mView?.getGiftList(it)
                }
            })
        }
    }

    override fun canIMChat(request: CanIMChatRequest) {
        // If mModel is null or the response data is null, the view gets no callback at all.
        mModel?.canIMChat(request)?.commitNullBaseBean(mView, httpOnlySuccess = {
            it.data?.let {
                mView?.canIMChatSucc(it)

            }
        })
    }

    override fun varifyBeforeReplay(request: VarifyBeforeReplayRequest) {
        mModel?.varifyBeforeReplay(request)?.commitNullBaseBean(mView, httpOnlySuccess = {
            it.data?.let {
                mView?.varifyBeforeReplaySucc(it)

            }
        })
    }

    override fun quicklyReplay(request: QuicklyReplayRequest) {
        mModel?.quicklyReplay(request)?.commitNullBaseBean(mView, httpOnlySuccess = {
            it.data?.let {
                mView?.quicklyReplaySucc(it)
            }
        })
    }

    override fun imAddFriend(request: IMAddFriendRequest) {
        mModel?.imAddFriend(request)?.commitNullBaseBean(mView, httpOnlySuccess = {
            it.data?.let {
                mView?.imAddFriendSucc(it)
            }
        })
    }

    override fun getLanguageByidusingpost(request: GetLanguage) {
        mModel?.getLanguageByidusingpost(request)?.commitNullBaseBean(mView, httpOnlySuccess = {
            it.data?.let {
                mView?.getLanguage(it)
            }
        })
    }

    /**
     * Backs only the IM and language requests; call and getGiftList build their own models.
     */
    override fun createModel(): ChatContract.Model? = ChatModel()
}
