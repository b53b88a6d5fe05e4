package com.lmy.baselibs.mvp

/** Marker of a screen's data source. */
interface IModel {
    /** Ends every request the model started. */
    fun onDetach()
}
