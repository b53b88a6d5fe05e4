/*
 * Fetches the account balance, picking the endpoint from the stored user type. It implements
 * IModel directly rather than a contract, so callers use this concrete class.
 */
package com.ralmedex.chahot.mvp.model

import com.ralmedex.chahot.bean.BalanceBean
import com.ralmedex.chahot.bean.HttpResult
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.http.ApiClient
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.mvp.IModel
import io.reactivex.Observable

class BalanceModel :BaseModel(),IModel{

    fun getBalance():Observable<HttpResult<BalanceBean>>{
            // A user type of exactly 2 reads buyerBalanceUrl, and any other value falls to
            // sellerBalanceUrl. The type is read on every call, so a change in UserPrefs applies
            // to the next request.
            if(UserPrefs.AppConfig.getUserType()==2){
                return ApiClient.getService().getBalance(AppConstants.buyerBalanceUrl)
            }else{
                return ApiClient.getService().getBalance(AppConstants.sellerBalanceUrl)
            }

    }



}
