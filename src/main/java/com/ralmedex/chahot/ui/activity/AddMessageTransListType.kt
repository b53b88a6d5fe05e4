/*
 * Captures the generic type List<TransBean> so Gson can parse translation arrays.
 */
package com.ralmedex.chahot.ui.activity

import com.google.gson.reflect.TypeToken
import com.ralmedex.chahot.bean.TransBean

class AddMessageTransListType : TypeToken<List<TransBean>>()
