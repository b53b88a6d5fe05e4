/*
 * What request() drives: loading shown and hidden around a request, and showError for thrown
 * errors.
 */
package com.lmy.baselibs.mvp

interface IView {
    fun showLoading()
    fun hideLoading()
    fun showError(errorMsg: String)
    fun showDefaultMsg(msg: String)
}
