package com.ralmedex.chahot.request

/** [rechargeSource]: the page the recharge starts from, set by PreparIAPModel. */
data class PrepareIAPRequest(var rechargeId: String?, var rechargeType: String?, var rechargeSource: String? = null)
