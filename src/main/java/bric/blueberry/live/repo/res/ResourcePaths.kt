/*
 * Holds primary and secondary file names and turns them into files under a directory through
 * resolve(). The File fields are transient, so serialization skips them; they stay null until
 * resolve() or setSecondaryFile() fills them.
 */
package bric.blueberry.live.repo.res

import java.io.File

class ResourcePaths {
    private var primaryName: String? = ""
    @Transient
    private var primaryFile: File? = null
    private var secondaryName: String? = ""
    @Transient
    private var secondaryFile: File? = null

    fun setSecondaryName(name: String?) {
        secondaryName = name
    }

    fun resolve(dir: File) {
        // A null or empty name leaves the existing file untouched.
        if (!primaryName.isNullOrEmpty()) {
            primaryFile = File(dir, primaryName)
        }
        if (!secondaryName.isNullOrEmpty()) {
            secondaryFile = File(dir, secondaryName)
        }
    }

    fun getPrimaryFile(): File? {
        return primaryFile
    }

    fun getSecondaryFile(): File? {
        return secondaryFile
    }

    fun setSecondaryFile(file: File?) {
        secondaryFile = file
    }
}
