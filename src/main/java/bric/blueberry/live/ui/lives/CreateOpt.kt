/*
 * Options for creating a room: mic sort type and room name.
 */
package bric.blueberry.live.ui.lives

class CreateOpt {

    var type: Int = 1
        set(level) {
            field = level
        }

    fun setLevel(level:Int) {
        // has no effect
    }
    var name:String? = null
}
