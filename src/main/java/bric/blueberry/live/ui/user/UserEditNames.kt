/*
 * Read-only extension properties and one-line functions that give binding fields, library classes
 * and other members the names their callers use. Each reads or calls through on every use and
 * stores nothing. A few add a little: setFilled acts only on false, and the picker builder calls
 * return the builder so they still chain.
 */
package bric.blueberry.live.ui.user

import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import bric.blueberry.app.binding.RealUserBinding
import bric.blueberry.app.binding.UserPropertyBinding
import bric.blueberry.live.ui2.DialogTextEditFragment
import bric.blueberry.live.ui2.GalleryGo2
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui2.TextEditFragment
import bric.blueberry.live.widgets.LabelLayout
import com.bigkoo.pickerview.b.a_2 as TimePickerBuilder
import java.util.Calendar
import android.view.ViewGroup

/*
 * The names the profile and real-name screens use for members that exist under other names.
 */

// layout_user_property: the views by their ids
val UserPropertyBinding.avatarMod: LabelLayout get() = labelOne
val UserPropertyBinding.gender: RadioGroup get() = genderGroup
val UserPropertyBinding.save: Button get() = saveButton
val UserPropertyBinding.titleBar: Toolbar get() = toolbar
val UserPropertyBinding.socialCate: TextView get() = titleText
val UserPropertyBinding.nicknameMod: LabelLayout get() = labelTwo
val UserPropertyBinding.sign: LabelLayout get() = labelNine
val UserPropertyBinding.height: LabelLayout get() = labelFour
val UserPropertyBinding.weight: LabelLayout get() = labelThree
val UserPropertyBinding.wx: LabelLayout get() = labelSeven

// layout_real_user: the views by their ids
val RealUserBinding.card1: ImageView get() = cover
val RealUserBinding.card2: ImageView get() = icon
val RealUserBinding.realname: LabelLayout get() = levelLabel
val RealUserBinding.idCard: LabelLayout get() = ageLabel
val RealUserBinding.phone: LabelLayout get() = cityLabel
val RealUserBinding.code: LabelLayout get() = genderLabel

/**
 * Both names call create(), so they behave alike.
 */
fun DialogTextEditFragment.Companion.getInstance(): DialogTextEditFragment = create()

fun DialogTextEditFragment.Companion.newInstance(): DialogTextEditFragment = create()

/** Picks one image (cropped when a crop size is set). */
fun GalleryGo2.pickImage() = peekSingle()

/**
 * get and set reach singleLine directly, so both names refer to one field.
 */
var TextEditFragment.Config.isSingleLine: Boolean
    get() = singleLine
    set(value) {
        singleLine = value
    }

/**
 * Works the same as isSingleLine, over LiteItem.selected.
 */
var ListSelectFragment.LiteItem.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

/**
 * getPrimaryColor runs on each read, and nothing is cached.
 */
val ScreenLayout.ColorPalette.primary2: Int get() = getPrimaryColor()

/** The colour of primary text (R.color.textPrimary). */
val ScreenLayout.ColorPalette.textPrimary2: Int get() = 0xFF292A2B.toInt()

// Android-PickerView's TimePickerBuilder under its own method names
fun TimePickerBuilder.setType(type: BooleanArray): TimePickerBuilder = a(type)
/**
 * The import names a_2 TimePickerBuilder. Each of these passes its arguments to the a overload
 * with the same parameter types, so the arguments pick the overload.
 */
fun TimePickerBuilder.setDate(date: Calendar): TimePickerBuilder = a(date)
fun TimePickerBuilder.setRangDate(startDate: Calendar, endDate: Calendar): TimePickerBuilder = a(startDate, endDate)
/**
 * Takes six labels in the order year, month, day, hours, minutes, seconds.
 */
fun TimePickerBuilder.setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String): TimePickerBuilder =
    a(year, month, day, hours, mins, seconds)
fun TimePickerBuilder.setDecorView(decor: ViewGroup): TimePickerBuilder = a(decor)
/**
 * Returns whatever a() returns.
 */
fun TimePickerBuilder.build() = a()

// ListSelectFragment's list under the names it uses
var bric.blueberry.app.binding.ListSelItemBinding.item: ListSelectFragment.LiteItem?
    get() = viewModel
    set(value) {
        // The setter goes through the generated setViewModel, so the row is rebound, while the
        // getter reads viewModel.
        setViewModel(value)
    }

/**
 * Typed MutableList<T>? because items is, so callers must handle null.
 */
val <T> xyz.welnolix.android.base.adapter.BaseRecyclerAdapter<*, T>.data: MutableList<T>? get() = items

/**
 * Calls startLoading under the name the list screens use.
 */
fun bric.blueberry.live.ui2.SimpleRefreshListFragment<*, *>.showLoading() = startLoading()

/**
 * Passes both arguments to stopLoading unchanged.
 */
fun bric.blueberry.live.ui2.SimpleRefreshListFragment<*, *>.onTerminated(withError: Boolean, e: Throwable?) = stopLoading(withError, e)

/**
 * Streams composed with this stop at the fragment's DESTROY, which comes later than DESTROY_VIEW,
 * so they outlast a view that is torn down and rebuilt.
 */
fun <T> xyz.welnolix.android.base.app.LifecycleDialogFragment.bindUntilDestroy(): com.trello.rxlifecycle3.LifecycleTransformer<T> =
    bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY)

/**
 * The MajorFragment's own scope under another name.
 */
val xyz.welnolix.android.base.app.MajorFragment.lifecycleScope: kotlinx.coroutines.CoroutineScope get() = scope

/**
 * Takes the same arguments, in the same order, as show.
 */
fun TextEditFragment.show3(fragmentManager: androidx.fragment.app.FragmentManager, config: TextEditFragment.Config) = show(fragmentManager, config)

/** Whether a social feature (sns type) is on. */
fun bric.blueberry.live.live.EnterProvider.isEnabled(type: Int): Boolean = enableSns(type)

/** Compresses an image to at most maxBound pixels a side (the original when that fails). */
fun app.image.compress.PicCompressor.Companion.compressObserver(origin: java.io.File, maxBound: Int): io.reactivex.Single<java.io.File> =
    createCompressor(origin, maxBound).singleOrError()

/**
 * Calls setCornerRadius under the name callers use.
 */
fun xyz.welnolix.android.base.view.shape.RoundShapeDrawable.setRadius(radius: Float) = setCornerRadius(radius)

/** layout_img_show: the image. */
val bric.blueberry.app.binding.LayoutImgShowBinding.image: ImageView get() = showImage

// UserExpFragment: the growth numbers under the names it reads
val bric.blueberry.live.api.LiveApi.levelGrowth: io.reactivex.Observable<bric.blueberry.live.model.LevelGrowth> get() = getUserExp()

/**
 * getTotalGrowth runs on each read.
 */
val bric.blueberry.live.model.LevelGrowth.totalGrowth: Double get() = getTotalGrowth()

/**
 * Takes colour first, then text, as appendColored does.
 */
fun bric.blueberry.live.ui.SpannedBuilder.appentColored(color: Int, text: CharSequence) = appendColored(color, text)

// MixUserSelectorFragment: layout_mix_user_s and the search button's background
val bric.blueberry.app.binding.MixUserBinding.searchGoBtn: android.widget.LinearLayout get() = right

/**
 * setColor sets the fill colour only.
 */
fun xyz.welnolix.android.base.view.shape.RoundShapeDrawable.setColor(color: Int) = setFillColor(color)

/** An unfilled shape is transparent inside. */
fun xyz.welnolix.android.base.view.shape.RoundShapeDrawable.setFilled(filled: Boolean) {
    // setFilled(true) changes nothing, so a shape once made transparent needs setColor to be
    // filled again.
    if (!filled) setFillColor(android.graphics.Color.TRANSPARENT)
}

// layout_user_s2: the views by their ids
val bric.blueberry.app.binding.LayoutUserS2Binding.list: androidx.recyclerview.widget.RecyclerView get() = recyclerView
val bric.blueberry.app.binding.LayoutUserS2Binding.refresher: bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout get() = refreshLayout
