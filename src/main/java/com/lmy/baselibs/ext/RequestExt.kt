/*
 * Every spelling here ends in request(), which joins three parts: the IView it drives for loading
 * and error display, the BaseModel whose disposable store holds the subscription, and
 * BaseResultFilter.registered, which App sets at startup and which sorts each delivered answer
 * into success or fail. The wrappers only move their arguments into request's slots, except
 * subscribePlain, which wraps raw values first.
 */
package com.lmy.baselibs.ext

import com.lmy.baselibs.base.BaseResultFilter
import com.lmy.baselibs.bean.BaseBean
import com.lmy.baselibs.mvp.BaseModel
import com.lmy.baselibs.mvp.IView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The one request helper: runs the request on a worker, delivers on the main thread, shows and
 * hides loading on the view when asked, passes each answer through the registered
 * [BaseResultFilter] and then calls [success] or [fail] with it. A thrown error (no answer) goes
 * to [error], or to the view's showError when no error block is given. The model, when given,
 * keeps the subscription so that detaching ends it. The other helper names below are the
 * spellings the presenters use for this same call.
 */
fun <T : BaseBean> Observable<T>.request(
    model: BaseModel?,
    view: IView?,
    showLoading: Boolean,
    success: (T) -> Unit,
    fail: ((T) -> Unit)? = null,
    error: ((Throwable) -> Unit)? = null,
    complete: (() -> Unit)? = null
) {
    // Loading is shown before subscribing. The matching hideLoading sits in both the answer
    // handler and the error handler, each guarded by the same flag, so an answer or an error
    // closes it.
    if (showLoading) view?.showLoading()
    // subscribeOn runs the request's work on the io scheduler, and observeOn moves every callback
    // (fail, error and complete included) onto the Android main thread, so they may touch views.
    val disposable = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ bean ->
            if (showLoading) view?.hideLoading()
            // The filter returns true for success, and != false also counts a null result, which
            // means no filter is registered, as success. For example, if a registered filter
            // returns false and no fail block was given, neither callback runs and the answer is
            // dropped.
            if (BaseResultFilter.registered?.filtration(bean) != false) success(bean) else fail?.invoke(bean)
        }, { throwable ->
            if (showLoading) view?.hideLoading()
            // A given error block replaces the view's handling entirely; otherwise the view shows
            // the message, or toString when the message is null. Passing an error consumer also
            // keeps the throwable from reaching RxJava's global error handler.
            if (error != null) error(throwable) else view?.showError(throwable.message ?: throwable.toString())
        }, { complete?.invoke() })
    // Without a model nothing holds the disposable, so nothing here ends the request early; with
    // one, BaseModel.onDetach disposes it and its callbacks stop.
    model?.addDisposable(disposable)
}

/** For answers that are not wrapped in the result envelope: every answer is a success. */
fun <T : Any> Observable<T>.subscribePlain(view: IView?, successBlock: (T) -> Unit, exceptionBlock: ((Throwable) -> Unit)? = null) {
    // Each raw value becomes a PlainBean with code 200 so that it fits request's BaseBean bound.
    // The registered filter still judges that bean, and successBlock gets the unwrapped value only
    // if the bean passes. Loading is never shown.
    map { PlainBean(it) }.request(null, view, false, { successBlock(it.value) }, error = exceptionBlock)
}

private class PlainBean<T>(val value: T) : BaseBean(200)

/**
 * Each JvmName gives an overload its own JVM name. Several of these overloads erase to the same
 * signature, such as subscribeResult2 and subscribeResult5, which both become (Observable, IView,
 * Function1, Function1, Function1), and they would clash without it. Here dialog drives loading.
 */
@JvmName("subscribeResult1")
fun <T : BaseBean> Observable<T>.subscribeResult(view: IView?, dialog: Boolean = false, error: ((Throwable) -> Unit)? = null, failed: ((T) -> Unit)? = null, block: (T) -> Unit) =
    request(null, view, dialog, block, failed, error)

/**
 * onError takes thrown errors and onFail takes rejected answers, the reverse of request's
 * fail-then-error order.
 */
@JvmName("subscribeResult2")
fun <T : BaseBean> Observable<T>.subscribeResult(view: IView?, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null, onFail: ((T) -> Unit)? = null) =
    request(null, view, false, onSuccess, onFail, onError)

/**
 * successError gets the answers the filter rejected; with no error block passed, thrown errors go
 * to the view's showError.
 */
@JvmName("subscribeResult4")
fun <T : BaseBean> Observable<T>.subscribeResult(view: IView?, success: (T) -> Unit, successError: ((T) -> Unit)? = null) =
    request(null, view, false, success, successError)

@JvmName("subscribeResult5")
fun <T : BaseBean> Observable<T>.subscribeResult(view: IView?, successBlock: (T) -> Unit, errorBlock: ((T) -> Unit)? = null, exceptionBlock: ((Throwable) -> Unit)? = null) =
    request(null, view, false, successBlock, errorBlock, exceptionBlock)

@JvmName("subscribeResult6")
fun <T : BaseBean> Observable<T>.subscribeResult(model: BaseModel, view: IView?, showLoading: Boolean, success: (T) -> Unit) =
    request(model, view, showLoading, success)

@JvmName("subscribeResultWithModel1")
fun <T : BaseBean> Observable<T>.subscribeResultWithModel(model: BaseModel, view: IView?, showLoading: Boolean, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null, onFail: ((T) -> Unit)? = null) =
    request(model, view, showLoading, onSuccess, onFail, onError)

@JvmName("subscribeWithModel1")
fun <T : BaseBean> Observable<T>.subscribeWithModel(model: BaseModel, view: IView?, showLoading: Boolean, onSuccess: (T) -> Unit, observableResult: ((T) -> Unit)? = null) =
    request(model, view, showLoading, onSuccess, observableResult)

@JvmName("subscribeThis1")
fun <T : BaseBean> Observable<T>.subscribeThis(view: IView?, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null, errorResp: ((T) -> Unit)? = null) =
    request(null, view, false, onSuccess, errorResp, onError)

@JvmName("subscribeThis2")
fun <T : BaseBean> Observable<T>.subscribeThis(model: BaseModel, view: IView?, showLoading: Boolean, onSuccess: (T) -> Unit, errorResp: ((T) -> Unit)? = null) =
    request(model, view, showLoading, onSuccess, errorResp)

@JvmName("requestCallbackPart1")
fun <T : BaseBean> Observable<T>.requestCallbackPart(view: IView?, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null, attributedToExtraCallback: ((T) -> Unit)? = null) =
    request(null, view, false, onSuccess, attributedToExtraCallback, onError)

@JvmName("requestCallback1")
fun <T : BaseBean> Observable<T>.requestCallback(model: BaseModel, view: IView?, showLoading: Boolean, onSuccess: (T) -> Unit, attributedToExtraCallback: ((T) -> Unit)? = null) =
    request(model, view, showLoading, onSuccess, attributedToExtraCallback)

@JvmName("commit1")
fun <T : BaseBean> Observable<T>.commit(model: BaseModel, view: IView?, showLoading: Boolean = false, httpOnlySuccess: (T) -> Unit, httpOnlyError: ((T) -> Unit)? = null) =
    request(model, view, showLoading, httpOnlySuccess, httpOnlyError)

@JvmName("commitNullBaseBean1")
fun <T : BaseBean> Observable<T>.commitNullBaseBean(view: IView?, httpOnlySuccess: (T) -> Unit) =
    request(null, view, false, httpOnlySuccess)

/**
 * Here onError takes rejected answers of type T, not a Throwable as it does in subscribeResult2.
 */
@JvmName("asyncDefault1")
fun <T : BaseBean> Observable<T>.asyncDefault(view: IView?, onSuccess: (T) -> Unit, onError: ((T) -> Unit)? = null) =
    request(null, view, false, onSuccess, onError)

@JvmName("asyncDefault2")
fun <T : BaseBean> Observable<T>.asyncDefault(model: BaseModel, view: IView?, onSuccess: (T) -> Unit) =
    request(model, view, false, onSuccess)

@JvmName("subscribeAdapter1")
fun <T : BaseBean> Observable<T>.subscribeAdapter(view: IView?, success: (T) -> Unit, error: ((Throwable) -> Unit)? = null, fail: ((T) -> Unit)? = null) =
    request(null, view, false, success, fail, error)

@JvmName("subscribeSimple1")
fun <T : BaseBean> Observable<T>.subscribeSimple(view: IView?, showLoading: Boolean, success: (T) -> Unit) =
    request(null, view, showLoading, success)

@JvmName("subscribeSimple2")
fun <T : BaseBean> Observable<T>.subscribeSimple(model: BaseModel, view: IView?, showLoading: Boolean, success: (T) -> Unit) =
    request(model, view, showLoading, success)

@JvmName("subscribeWithView1")
fun <T : BaseBean> Observable<T>.subscribeWithView(view: IView?, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null, onFail: ((T) -> Unit)? = null) =
    request(null, view, false, onSuccess, onFail, onError)

@JvmName("subscribeWithView2")
fun <T : BaseBean> Observable<T>.subscribeWithView(view: IView?, block: (T) -> Unit, error: ((T) -> Unit)? = null) =
    request(null, view, false, block, error)

/**
 * Not an extension: the observable is the first argument, and error takes rejected answers.
 */
@JvmName("subscribeWithView3")
fun <T : BaseBean> subscribeWithView(observable: Observable<T>, view: IView?, success: (T) -> Unit, error: ((T) -> Unit)? = null) =
    observable.request(null, view, false, success, error)

/**
 * showDefProgress is request's showLoading and is off by default.
 */
@JvmName("subscribeWithModel2")
fun <T : BaseBean> subscribeWithModel(observable: Observable<T>, model: BaseModel, view: IView?, showDefProgress: Boolean = false, success: (T) -> Unit, error: ((T) -> Unit)? = null) =
    observable.request(model, view, showDefProgress, success, error)
