/*
 * Presenter lifecycle: the screen bases attach their view first and detach on destroy.
 */
package com.lmy.baselibs.mvp

interface IPresenter<in V : IView> {
    fun attachView(view: V)
    fun detachView()
}
