/*
 * Fetches the new emoji list from the server as one RxJava Observable wrapping an ArrayList of
 * NewEmojiBean, through the shared ApiClient service.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.bean.NewEmojiBean
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.NewFaceEmojiContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable
import java.util.ArrayList

class NewFaceEmojiModel : BaseModel(), NewFaceEmojiContract.Model {

    override fun getNewEmojiList(): Observable<HttpResult<ArrayList<NewEmojiBean>>> {
        // No body is sent; the path alone selects the list.
        return ApiClient.getService().getNewEmojiList(AppConstants.getNewEmojiList)
    }
}
