/*
 * Only category 0 is simple; every other id, negative ones included, is not.
 */
package bric.blueberry.live.model

/**
 * The exhibition stands a list can show: stand 0 is one's own exhibitions, any other id the
 * exhibitions of that user.
 */
class ExhibitCategory {

    object Kind {
        fun isSimple(cat: Int): Boolean = cat == 0
    }
}
