/*
 * Keyed checker whose state is stored under "perm:l:lockdp".
 */
package bric.blueberry.live.ui.guide

import kotlinx.coroutines.CoroutineScope

class LockPermChecker(
    title: CharSequence, subTitle: CharSequence, scope: CoroutineScope?,
) : KeyedPermChecker(title, subTitle, scope, "lockdp")
