package bric.blueberry.live.widgets

/**
 * Always throws a NullPointerException.
 */
class NullThrower{
    fun throwNull(){
        val nothing:NullThrower? = null
        // The recursive call is never reached; the null check throws first.
        nothing!!.throwNull()
    }
}
