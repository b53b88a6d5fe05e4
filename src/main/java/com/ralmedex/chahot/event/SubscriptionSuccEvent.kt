/*
 * Empty class with no members, so only its type carries meaning.
 */
package com.ralmedex.chahot.event

class SubscriptionSuccEvent
