/*
 * Gson-mapped exhibit record that also works as a data-binding Observable through a private
 * PropertyChangeRegistry. Server fields are filled by their serialized names. Transient fields
 * hold view state and are skipped by Gson: the tag adapter, the cached parsed date, the user and
 * the video props. The creation time is parsed lazily and shown as relative text. Toggling the
 * praise flag adjusts the praise count and signals BR.praised to the registered callbacks.
 */
package bric.blueberry.live.model

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import bric.blueberry.app.BR
import bric.blueberry.live.model.call.VideoProp
import bric.blueberry.live.ui2.UiHelper
import bric.blueberry.live.widgets.TagCloudLayout
import com.google.gson.annotations.SerializedName
import java.util.Date

class Exhibit : Observable {

    companion object

    @SerializedName("atlasId")
    val atlasId: Long = 0L

    @SerializedName("uid")
    val uid: Int = 0

    @SerializedName("praiseNum")
    var praiseCount: Int = 0
        private set

    @SerializedName("purchaseNum")
    private val purchaseCount = 0

    @SerializedName("visible")
    private val visible = 0

    @SerializedName("praised")
    private var praised = 0

    @SerializedName("attaches")
    val attaches: List<FileInfo>? = null

    fun hasAttaches(): Boolean = !attaches.isNullOrEmpty()

    /**
     * Only the value 1 counts as visible; 0 or any other number reads as hidden.
     */
    fun getVisible(): Boolean = visible == 1

    @SerializedName("viewNum")
    val viewCount: Int = 0

    @SerializedName("tags")
    val cateTags: List<RankedItem>? = null

    @Transient
    private var tagAdapter: TagCloudLayout.Adapter? = null

    var tags: TagCloudLayout.Adapter? get() = tagAdapter
        set(value) { tagAdapter = value }

    @Transient
    private var date: Date? = null

    @SerializedName("title")
    val title: String = ""

    @SerializedName("crtTime")
    private var datetime: String? = ""

    @SerializedName("curPrice")
    var curPrice: String? = ""

    /**
     * Parses crtTime once and caches the result; an empty or unparseable value leaves the cache
     * null, so later calls try again.
     */
    private fun parseDatetime(): Date? {
        if (date == null) {
            try {
                if (datetime.isNullOrEmpty()) return date

                date = UiHelper.parseApiDate(datetime!!)
            } catch (e: Exception) {
                // A malformed date leaves the cached date unset
            }
        }

        return date
    }

    /**
     * When no date can be parsed, the raw server text is shown instead, or an empty string if that
     * is null.
     */
    val formatDate: String get() {
        val date = this.parseDatetime()

        return if (date != null) {
            UiHelper.formatDateUntilNow(date)
        } else datetime ?: ""
    }

    // Live data
    @Transient
    var user: User? = null

    @Transient
    var userVProp: VideoProp? = null

    fun setPraised(value: Boolean) {
        // Returns early when the state is unchanged so the count is not adjusted twice; for
        // example, with praised=1, setPraised(true) changes nothing.
        if (this.praised == if (value) 1 else 0) return
        this.praised = if (value) 1 else 0
        if (value) {
            praiseCount++
        } else {
            praiseCount--
        }

        callbacks.notifyCallbacks(this, BR.praised, null)
    }

    fun getPraised(): Boolean = praised == 1

    fun isPraised(): Boolean = getPraised()

    val praises: Int get() = praiseCount

    // Data-binding

    @Transient
    private val callbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }
}
