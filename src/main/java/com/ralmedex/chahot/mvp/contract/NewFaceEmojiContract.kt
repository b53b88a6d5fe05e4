/*
 * Declares the model, view and presenter interfaces for the new emoji list: the model yields an
 * RxJava Observable of an HttpResult-wrapped ArrayList, while the view's callback gets a plain
 * List.
 */
package com.ralmedex.chahot.mvp.contract

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.NewEmojiBean
import com.lmy.baselibs.mvp.IModel
import com.lmy.baselibs.mvp.IPresenter
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

class NewFaceEmojiContract {

    interface Model : IModel {
        fun getNewEmojiList(): Observable<HttpResult<ArrayList<NewEmojiBean>>>
    }

    interface View : IView {
        /**
         * The parameter is a read-only List, so implementers cannot count on adding to it.
         */
        fun getNewEmojiList(result: List<NewEmojiBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getNewEmojiList()
    }
}
