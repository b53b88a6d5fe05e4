/*
 * Presenter for the new emoji list. getNewEmojiList subscribes to the model's request with the
 * view attached.
 */
package com.ralmedex.chahot.mvp.presenter

import com.ralmedex.chahot.mvp.contract.NewFaceEmojiContract
import com.ralmedex.chahot.mvp.model.NewFaceEmojiModel
import com.lmy.baselibs.ext.subscribeResult
import com.lmy.baselibs.mvp.BasePresenter

class NewFaceEmojiPresenter : BasePresenter<NewFaceEmojiContract.Model, NewFaceEmojiContract.View>(), NewFaceEmojiContract.Presenter {

    override fun createModel(): NewFaceEmojiContract.Model? {
        return NewFaceEmojiModel()
    }

    override fun getNewEmojiList() {
        getModel()?.getNewEmojiList()?.subscribeResult(getView(), onSuccess = {
            if (it.data != null) {
                // Only non-null data reaches the view, so an empty response leaves it untouched.
                getView()?.getNewEmojiList(it.data)
            }
        })
    }

}
