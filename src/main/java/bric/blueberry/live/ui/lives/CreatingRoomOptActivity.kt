/*
 * The layout, its click handlers and the disabled commit button are set up in initLayout. onCreate
 * then builds the presenter, applies the default kind and mic sort, and subscribes. The
 * presenter's option object holds the mic sort, while the room kind lives only in this activity's
 * v8 flag until commit picks createV8 or createV4. Presenter callbacks then drive the screen:
 * showPermission enables the commit, onRoomCreated enters the room, and onTerminated re-arms it.
 */
package bric.blueberry.live.ui.lives

import android.os.Bundle
import android.view.View
import bric.blueberry.app.binding.LayoutCreatingRoomOptBinding
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.OpeningSwitches
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.ui.tipError
import bric.blueberry.app.R
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.base.app.MajorActivity

/**
 * Room creation: the host picks the room kind (eight seats or four) and how guests take seats
 * (freely, or through the mic queue), then commits. The presenter loads the opening permission
 * first; without room permission the commit stays disabled and the no-permission text shows.
 * A created room is entered through RoomState and this screen closes.
 */
internal class CreatingRoomOptActivity : MajorActivity(), CreatingRoomView {

    private lateinit var binding: LayoutCreatingRoomOptBinding
    private lateinit var presenter: CreatingRoomPresenterContract

    /** true: the eight-seat room (createV8); false: the four-seat room (createV4). */
    private var v8 = true

    override fun initLayout() {
        binding = LayoutCreatingRoomOptBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.setUserProfile(UserManager.getCurrentUser())
        binding.backButton.setOnClickListener { goback() }

        binding.option8Check.setOnClickListener { selectKind(true) }
        binding.option4Check.setOnClickListener { selectKind(false) }
        binding.micFreeCheck.setOnClickListener { selectMicSort(1) }
        binding.micQueueCheck.setOnClickListener { selectMicSort(2) }
        binding.commitButton.setOnClickListener { commit() }
        // Enabled once the permission says rooms may be opened.
        binding.commitButton.isEnabled = false
        // The no-permission text stays hidden until showPermission reports a closed permission.
        // Neither state is shown before the presenter answers.
        binding.noPermText.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without permission no presenter is built, which is why onDestroy checks isInitialized
        // before unsubscribing.
        if (!isAllowed) return
        // The result is discarded. The presenter field is filled through setPresenter, which must
        // be called during this construction, because the next lines already read presenter.
        CreatingRoomPresenter(this)
        selectKind(true)
        // Re-applies the mic sort already stored in the options to the check boxes. Any stored
        // value other than 2 checks "free" but is written back unchanged, so a stored 0 stays 0.
        selectMicSort(presenter.getOpt().type)
        presenter.subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) presenter.unsubscribe()
    }

    private fun selectKind(eightSeats: Boolean) {
        v8 = eightSeats
        binding.option8Check.isChecked = eightSeats
        binding.option4Check.isChecked = !eightSeats
    }

    /** micSort 2 is the mic-queue room (LiveRoom.isMicQueueRoom); 1 lets guests take seats freely. */
    private fun selectMicSort(sort: Int) {
        // The sort is written into the presenter's options so the create request carries it. The
        // check boxes only mirror that value.
        presenter.getOpt().type = sort
        binding.micFreeCheck.isChecked = sort != 2
        binding.micQueueCheck.isChecked = sort == 2
    }

    private fun commit() {
        // Disabled at once so repeated taps don't send a second create request while one is
        // running.
        binding.commitButton.isEnabled = false
        if (v8) presenter.createV8() else presenter.createV4()
    }

    override fun setPresenter(presenter: CreatingRoomPresenterContract) {
        this.presenter = presenter
    }

    override fun <T> adaptWithListener(): LifecycleTransformer<T> = bindUntilDestroy()

    override fun showPermission(switch: OpeningSwitches) {
        val open = switch.isRoomOpening
        binding.commitButton.isEnabled = open
        binding.noPermText.visibility = if (open) View.GONE else View.VISIBLE
    }

    override fun onRoomCreated(room: LiveRoom?) {
        // A null room leaves the screen open and does not re-enable the commit.
        room ?: return
        // The room is joined before finish, so the join is started while this activity is still
        // alive.
        RoomState.joinRoom(this, room)
        finish()
    }

    override fun onTerminated(cancelled: Boolean, throwable: Throwable?) {
        // Only a cancelled end re-enables the commit and shows the error tip, with the
        // create-failure text. Any other end changes nothing here.
        if (cancelled) {
            binding.commitButton.isEnabled = true
            tipError(throwable, getString(R.string.tip_create_room_fail))
        }
    }

    override fun onCompleted() {
    }
}
