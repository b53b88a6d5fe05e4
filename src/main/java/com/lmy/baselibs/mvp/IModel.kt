package com.lmy.baselibs.mvp

/** A screen's data source. */
interface IModel {
    /** Ends every request the model started. */
    fun onDetach()
}
