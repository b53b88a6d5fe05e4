package com.lmy.baselibs.rx

import com.lmy.baselibs.bean.BaseBean
import com.lmy.baselibs.ext.request
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable

fun <T : BaseBean> Observable<T>.subscribeResult(view: IView?, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null, onFail: ((T) -> Unit)? = null) =
    request(null, view, false, onSuccess, onFail, onError)
