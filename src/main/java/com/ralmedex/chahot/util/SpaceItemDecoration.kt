package com.ralmedex.chahot.util

typealias SpaceItemDecoration = com.ralmedex.chahot.view.SpaceItemDecoration
