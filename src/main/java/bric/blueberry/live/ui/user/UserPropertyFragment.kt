/*
 * Lets the signed-in user edit their profile: nickname and signature through a shared text-edit
 * dialog, gender through a radio group that locks once set, birthday, city, height, weight and
 * hobbies through pickers, and an avatar picked from the gallery and cropped. Each edit is written
 * into LiveData fields of a fragment-scoped UserPropertyViewModel, which the layout binding shows.
 * Save checks nickname and gender, then hands the view model to the presenter, which reports back
 * through startLoading, stopLoading and onUserModified. The presenter must be set through
 * setPresenter before onActivityCreated subscribes it, and it is unsubscribed in onDestroyView.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.app.binding.UserPropertyBinding as LayoutUserPropertyBinding
import bric.blueberry.live.AppDep as ActivityUtil
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.util.tipError
import bric.blueberry.live.ui2.DialogTextEditFragment
import bric.blueberry.live.ui2.GalleryGo2
import bric.blueberry.live.ui2.TextEditFragment
import bric.blueberry.live.ui2.ScreenLayout.ColorPalette
import bric.blueberry.live.ui.user.profile.WxModifyFragment
import bric.blueberry.live.widgets.LabelLayout
import bric.blueberry.live.widgets.TagCloudLayout
import bric.blueberry.live.widgets.MessagePopup as Waiting
import com.bigkoo.pickerview.b.a_2 as TimePickerBuilder
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.OnExitConfirm
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeObservable

class UserPropertyFragment: MajorDatabindingFragment(), View.OnClickListener, UserModifyConstract.View, OnExitConfirm {
	private val genderTip = GenderTip()
	/**
	 * One editor dialog instance is shared by the nickname and signature editors, and
	 * onExitConfirm dismisses it.
	 */
	private val textEditFragment = DialogTextEditFragment.getInstance()
	val avatar: LabelLayout get() = binding.avatarMod
	val genderGroup: RadioGroup get() = binding.gender
	val save: Button get() = binding.save
	/**
	 * Looked up on every access; ViewModelProviders returns the same instance for this fragment,
	 * so methods copy it into a local only to avoid repeated lookups.
	 */
	private val vm: UserPropertyViewModel get() = ViewModelProviders.of(this).get(UserPropertyViewModel::class.java)
	val titleBar: Toolbar get() = binding.titleBar
	/**
	 * Assigned in onCreateRootBinding; the avatar, genderGroup, save and titleBar getters throw if
	 * read before that.
	 */
	private lateinit var binding: LayoutUserPropertyBinding
	/**
	 * Must be set through setPresenter before onActivityCreated, commit or onDestroyView run.
	 */
	private lateinit var presenter: UserModifyConstract.Presenter
	/**
	 * Created on the first startLoading call, using the context attached at that moment.
	 */
	private val waiting by lazy { Waiting(context, getString(R.string.tip_waiting)) }
	private fun commit() {
		val vm = vm

		if (vm.nickname.value.isNullOrEmpty()) {
			showToast(getString(R.string.tip_empty_nickname))
			return
		}
		val gender = vm.gender.value
		// Only 1 or 2 passes; a null or 0 gender stops the save with a toast.
		if(gender!=1 && gender!=2) {
			showToast(getString(R.string.tip_empty_sex))
			return
		}
		presenter.helper.submit(vm)
		presenter.refreshList()

	}
	private fun selectAvatar() {
		// Returns quietly when detached. The cropped image does not come back here but through the
		// media file observable subscribed in onActivityCreated, which calls cropAfter.
		val g2 = GalleryGo2.fromObject(this.activity ?: return)
		g2?.setCrop(1024, 1024)?.pickImage()
	}
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		setTitle(getString(R.string.title_use_modify))
		presenter.subscribe()
		val activity = activity!!
		val gallery = GalleryGo2.fromObject(activity)
		// bindToLifecycle ends this subscription with the fragment, and each emitted path reaches
		// cropAfter on the main thread.
		gallery?.getMediaFileObservable()
			?.compose(bindToLifecycle())
			?.observeOn(AndroidSchedulers.mainThread())
			?.subscribeObservable(onNext = { path: String -> cropAfter(path) })
		if(!AppConf.showSocialInfo) {
			binding.socialCate.visibility=View.GONE
			binding.wx.visibility=View.GONE
		}
	}
	override fun onClick(v: View?) {
		if (v == avatar) {
			selectAvatar()
		} else if (v == save) {
			commit()
		} else if (v == binding.labelEight) {
			// 时间选择器
			val startDate = Calendar.getInstance()
			val endDate = Calendar.getInstance()
			val selectedDate = Calendar.getInstance()
			// Calendar.set(year, month, day) with a 0-based month: the range runs from the first
			// day of 1960 to the last day of the year 18 years before the current one.
			startDate[1960, 0] = 1
			endDate[endDate[Calendar.YEAR] - 18, 11] = 31
			val date = vm.birthday.getValue()
			selectedDate[1998, 0] = 1

			if(!date.isNullOrEmpty()) {
				// Date.year counts from 1900 and Date.month is 0-based, so the parsed birthday
				// converts back into Calendar fields; with an empty birthday the fixed default
				// stays selected.
				val now = vm.dateFormat.parse(date)
				if(now!=null)
					selectedDate[now.year+1900, now.month] = now.date
			}

			// The callback formats the chosen day with the same vm.dateFormat parsed above, so
			// reopening the picker restores the stored value.
			val b = TimePickerBuilder(v!!.getContext()
			) { date: Date, v: View? ->
				vm.birthday.value=(vm.dateFormat.format(date))
			}
			// setType shows only year, month and day columns.
			val pickerView = b
					.setType(booleanArrayOf(true, true, true, false, false, false))
					.a(ActivityUtil.getString2(R.string.btn_cancel))
					.b(ActivityUtil.getString2(R.string.btn_ok))
					.c(18)
					.g(20)
					.c(binding.labelEight.labelView.text.toString())
					.d(false)
					.b(true)
					.f(ColorPalette.textPrimary2)
					.d(ColorPalette.primary2)
					.b(ColorPalette.primary2)
					.e(-0xd0d0e)
					.a(-1)
					.setDate(selectedDate)
					.setRangDate(startDate, endDate)
					.setLabel("年", "月", "日", "时", "分", "秒")
					.a(false)
					.c(false)
			// When the host is a LifecycleActivity, its content view is used as the picker's decor
			// view.
			val lifecycleActivity = activity as? LifecycleActivity
			if (lifecycleActivity != null)
				(lifecycleActivity.findViewById<View>(android.R.id.content) as? ViewGroup)?.let { b.setDecorView(it) }
			pickerView.build().i()

		} else if (v == binding.labelSix) {
			val cityPicker = JDCityPicker()
			val cityConfig = JDCityConfig.Builder().setJDCityShowType(JDCityConfig.ShowType.PRO_CITY).build()
			cityPicker.init(v!!.getContext())
			cityPicker.setConfig(cityConfig)
			cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener {
				override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {

					if(Logger.isEnabled)
						Logger.getDefaultLogger().debug("p: ${province.name} : ${province.id}, c: ${city.name } : ${city.id}")

					// When the city id equals the province id, the province name is stored instead
					// of the city name.
					if(city.id != province.id)
						vm.city.value = city.name
					else
						vm.city.value=province.name
				}
				override fun onCancel() {}
			})
			cityPicker.showCityPicker()
		} else if (v == binding.height) {
			// NumberListProvider takes max before min, hence end then start. The stored text is
			// parsed with dumpInt to preselect a row.
			intSelectTemplate(binding.height, 140, 200, "CM",
					dumpInt(vm.height.value),vm.height)
		} else if (v == binding.weight) {
			intSelectTemplate(binding.weight, 30, 100, "KG",
					dumpInt(vm.weight.value),vm.weight)
		} else if(v == binding.wx) {
			(WxModifyFragment()).apply { uvm = vm }.show(fragmentManager, "wxm")
		} else if (v == binding.labelFive) {

			val origin = vm.hobbies.value
			// Copied into a set for preselection; a null list gives a null set and nothing
			// preselected.
			val selected = origin?.toHashSet()
			val selector = ListSelectFragment.newInstance(
					binding.labelFive.labelView.text.toString() + " (多选)", true,
					HobbyListProvider(selected))

			selector.showAndObserver(fragmentManager, "liteSelector")
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread()).subscribeObservable(onNext = { it ->
					vm.hobbies.value=(it.map { it.text.toString() })
				})

		}
	}
	override fun onDestroyView() {
		super.onDestroyView()
		presenter.unsubscribe()
	}

	override fun initLayout() {
		// Without a root view no listeners are attached at all.
		if (rootView == null)
			return
		titleBar.setNavigationOnClickListener {
			val activity = activity as? LifecycleActivity
			activity?.closeActivity()
		}

		avatar.setOnClickListener(this)
		save.setOnClickListener(this)
		binding.labelEight.setOnClickListener(this)
		binding.height.setOnClickListener(this)
		binding.weight.setOnClickListener(this)
		binding.labelFive.setOnClickListener(this)
		binding.labelSix.setOnClickListener(this)
		binding.wx.setOnClickListener(this)
		binding.apply {
			val vm = vm
			// Each creator registers itself as the label's click listener in init; that listener
			// is the only reference kept to it.
			EditConfigCreator(nicknameMod, vm.nickname, 14)
			EditConfigCreator(sign, vm.sign, 64)
		}

	}

	/**
	 * enabled is true only while the user has no gender yet; false locks the radio group.
	 */
	private inner class GenderTip : Runnable {
		var enabled = true

		override fun run() {
			// Shown on every gender change, including the first choice, as a warning.
			showToast("性别设置后不可修改")
		}
	}


	// Leading digits of the text, 0 when there are none or the whole text is digits
	private fun dumpInt(text: String?): Int {
		try {
			if (text == null)
				return 0
			var i = 0
			for (chr in text) {
				if (chr.isDigit()) i++ else break
			}
			// Example: "170 CM" counts 3 digits and returns 170, while "170" and "CM" both return
			// 0.
			return if (i == text.length || i == 0) 0
			else text.substring(0, i).toInt()
		} catch (e: Exception) {
			return 0
		}
	}
	override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?):ViewDataBinding? {
		// attachToRoot is false; the binding is stored for the view getters before being returned.
		binding = LayoutUserPropertyBinding.inflate(inflater, container, false)
		return binding
	}

	private fun cropAfter(t: Any?) {
		// The Uri string and the File are both stored for the same path.
		val path = t.toString()
		val vm = vm

		val f = File(path)
		vm.avatarUri.value=(Uri.fromFile(f).toString())
		vm.avatarFile.value=(f)
	}

	override fun onFirstCreated(savedInstanceState: Bundle?) {
		super.onFirstCreated(savedInstanceState)

		val vm = vm
		vm.user = UserManager.current()

		val user = UserManager.currentUser()

		// Existing gender is checked before the listener is set, so no toast fires at startup.
		genderTip.enabled=false
		if(user.gender==2)
			genderGroup.check(R.id.girl)
		else if(user.gender==1)
			genderGroup.check(R.id.boy)
		else
			genderTip.enabled=true

		// check() inside the listener fires it again; this flag makes the nested call return at
		// once.
		var reentering = false
		genderGroup.setOnCheckedChangeListener { radioGroup, i ->
			if(reentering)
				return@setOnCheckedChangeListener
			reentering=true
			genderTip.run()
			if(!genderTip.enabled) {
				// With the gender locked, the opposite of the new choice is re-checked, restoring
				// the old one. Example: stored 1, user taps girl, reverse is boy, vm.gender stays
				// 1 and boy is checked again.
				val reverse = if(i==R.id.girl) R.id.boy else R.id.girl
				if(reverse == R.id.boy)
					vm.gender.value=1
				else if(reverse == R.id.girl)
					vm.gender.value=2
				radioGroup?.check(reverse)
			}
			reentering=false
		}
		genderGroup.isEnabled=genderTip.enabled
		vm.hobbies.observe(this, Observer {
			// A null or empty list clears the tag cloud.
			if(null==it||it.isEmpty())
				binding.tagCloud.adapter = null
			else {
				binding.tagCloud.adapter = TagCloudLayout.TextAdapter(it)
			}
		})
		binding.setViewModel(vm)
		// Pushes the view model values into the views now instead of on the next frame.
		binding.executePendingBindings()
	}
	override fun startLoading() {
		waiting.show()
	}
	override fun setTitle(title: CharSequence) {
		super.setTitle(title)
		titleBar.title = title
	}

	/**
	 * An empty selection stores null; picking the reserve row stores its tip text.
	 */
	private fun intSelectTemplate(labelLayout: LabelLayout, start: Int, end: Int, unit: String, selected: Int, live:MutableLiveData<String>) {
		val selector = ListSelectFragment.newInstance(labelLayout.labelView.text, false,
				NumberListProvider(end, start, unit, selected))
		selector.showAndObserver(fragmentManager, "liteSelector")
			.compose(bindToLifecycle())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeObservable(onNext = {
				live.value=(it.firstOrNull()?.text?.toString())
			})
	}
	private class NumberListProvider(private var max:Int, private var min:Int, private val unit:String,
	                                 private val selectedValue:Int): ListSelectFragment.LiteListCreator() {
		private var selectedIndex=0
		override val count: Int get() {
			// One reserve row plus one row per value from min to max: height 140 to 200 gives 62
			// rows.
			return (max-(min))+2
		}

		override val initialPosition: Int
			get() = selectedIndex-2

		override fun getItem(i: Int): ListSelectFragment.LiteItem {

			if(i==0)
				return ListSelectFragment.LiteItem(ActivityUtil.getString2((R.string.tip_reserve)), false)
			else {
				// Row 1 shows min; row i shows min plus i minus 1.
				val toShow = i + (min-1)
				val result = ListSelectFragment.LiteItem("$toShow $unit", false)
				if(toShow==selectedValue) {
					result.isSelected = true
					selectedIndex = i
				}
				return result
			}
		}
	}
	private inner class EditConfigCreator(val labelLayout:LabelLayout, val livePut: MutableLiveData<String>,
	                                      val limit: Int):Callable<TextEditFragment.Config>, View.OnClickListener {
		init {
			labelLayout.setOnClickListener(this)
		}
		fun show() {
			val fragmentManager = fragmentManager ?: return
			val tag = "txtEditor"
			// Does nothing while a fragment tagged "txtEditor" is already present.
			if(null!=fragmentManager.findFragmentByTag(tag))
				return
			textEditFragment.show(fragmentManager, call())
		}
		override fun onClick(v: View?) {
			show()
		}
		override fun call(): TextEditFragment.Config {
			val result = TextEditFragment.Config()
			result.title = labelLayout.labelView.text.toString()
			result.text = labelLayout.contentView?.text.toString()
			result.maxLength = limit
			result.isSingleLine=true
			result.listener = TextEditFragment.OnConfirmListener {
				// An empty confirmation is ignored, so the previous value stays.
				if (it.isNotEmpty())
					livePut.value=(it.toString())
			}
			return result
		}

	}
	private class HobbyListProvider(private val selectedSet:Set<String>?): ListSelectFragment.LiteListCreator() {
		/**
		 * Selection is matched by label text, so stored hobbies must equal these strings exactly.
		 */
		private val labels= arrayOf("健康运动", "夜蒲聚会", "我是吃货", "看电影", "玩游戏", "结伴旅行", "连麦聊天", "看书", "其他")
		override val count get() = labels.size
		override fun getItem(i: Int):ListSelectFragment.LiteItem {
			val label = labels[i]
			return ListSelectFragment.LiteItem(label, selectedSet?.contains(label) ?: false)
		}
	}

	override fun onExitConfirm(activity: Activity?): Boolean {
		// Returns true when it dismisses an open text editor, and false when no editor is showing.
		if(textEditFragment.isAdded) {
			textEditFragment.dismiss()
			return true
		} else return false
	}
	override fun onUserModified(user: User) {
		// Reloads the current user's info online; the result itself is ignored here.
		UserManager.loadMyInfoOnline().observeOn(AndroidSchedulers.mainThread()).subscribeObservable(onNext = {})
		showToast(getString(R.string.tip_use_modify_suc))
	}

	override fun setPresenter(presenter: UserModifyConstract.Presenter) {
		this.presenter=presenter
	}

	override fun stopLoading(withError: Boolean, e: Throwable?) {
		waiting.dismiss()
		if(withError) {
			// The failure tip is used as the fallback text for the unwrapped error.
			val error = ErrorUnwrapper.unwrap(e)
			val text = getString(R.string.tip_use_modify_fail)
			tipError(this, error, text)
		}
	}

}
