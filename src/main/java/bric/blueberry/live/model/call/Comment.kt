/*
 * Ranked item type used for the comment list in IncomeSummary.
 */
package bric.blueberry.live.model.call

import bric.blueberry.live.model.RankedItem

class Comment : RankedItem()
