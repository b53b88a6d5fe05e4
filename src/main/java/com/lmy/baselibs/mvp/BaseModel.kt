/*
 * Holds the subscriptions request() hands in; onDetach disposes them all yet leaves the model able
 * to collect new ones.
 */
package com.lmy.baselibs.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseModel : IModel {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDetach() {
        disposables.clear()
    }
}
