package com.ralmedex.chahot.http

/**
 * The name the in-call message callbacks use for [Translator]'s callback: a `Translate.transCallback`
 * is a [Translator.TranslateCallback], so it is handed straight to [Translator.translate].
 */
interface Translate {
    interface transCallback : Translator.TranslateCallback
}
