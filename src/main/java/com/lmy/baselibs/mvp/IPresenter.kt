package com.lmy.baselibs.mvp

interface IPresenter<in V : IView> {
    fun attachView(mView: V)
    fun detachView()
}
