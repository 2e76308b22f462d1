/*
 * Combines activity filtering, resume callbacks and option selection into one view contract.
 */
package bric.blueberry.live.ui.caster

import bric.blueberry.live.ui2.OptionSelectListener
import xyz.welnolix.android.base.app.ActivityFilter
import xyz.welnolix.android.base.app.ResumeCallback

interface CasterUserListView : ActivityFilter, ResumeCallback, OptionSelectListener
