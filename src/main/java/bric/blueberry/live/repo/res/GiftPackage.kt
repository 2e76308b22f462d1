/*
 * A plain mutable holder: id starts as an empty string, and paths, fallbackUri and label start as
 * null.
 */
package bric.blueberry.live.repo.res

/**
 * A gift's resources on this device (GiftManager): its effect files, and the icon to show when
 * there are none.
 */
class GiftPackage {
    var id: String = ""

    var paths: ResourcePaths? = null

    var fallbackUri: String? = null

    var label: String? = null
}
