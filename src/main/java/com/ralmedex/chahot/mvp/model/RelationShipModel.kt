/*
 * lostSendKeyMsgNum makes one service call with no body, passing
 * AppConstants.getLostSendKeyMsgNum(), and returns an HttpResult<Int> stream carrying a count.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.RelationShipContract
import com.lmy.baselibs.mvp.BaseModel
import io.reactivex.Observable

class RelationShipModel : BaseModel(), RelationShipContract.Model {
    override fun lostSendKeyMsgNum(): Observable<HttpResult<Int>> =
        ApiClient.getService().lostSendKeyMsgNum(AppConstants.getLostSendKeyMsgNum())
}
