package com.lmy.baselibs.util

typealias GsonUtils = com.lmy.baselibs.utils.GsonUtils

typealias ScreenUtil = com.lmy.baselibs.utils.ScreenUtil
