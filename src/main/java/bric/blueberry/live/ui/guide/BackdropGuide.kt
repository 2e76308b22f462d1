/*
 * A KeyedPermChecker fixed to the key "backdp", passing its title, subtitle and scope through
 * unchanged.
 */
package bric.blueberry.live.ui.guide

import kotlinx.coroutines.CoroutineScope

class BackdropGuide(
    title: CharSequence,
    subTitle: CharSequence,
    scope: CoroutineScope
) : KeyedPermChecker(title, subTitle, scope, "backdp") {

}
