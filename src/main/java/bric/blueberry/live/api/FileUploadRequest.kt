/*
 * Request body describing an uploaded file: its object key, name, size, type, MIME type, md5 and
 * contents. Gson serializes the private fields under their SerializedName keys.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class FileUploadRequest : DefaultConfig {
  @SerializedName("objKey") private var objKey: String? = null
  @SerializedName("name") private var name: String? = null
  @SerializedName("fileSize") private var fileSize: Long? = null
  @SerializedName("fileType") private var fileType: String? = null
  @SerializedName("mimeType") private var mimeType: String? = null
  @SerializedName("md5") private var md5: String? = null
  @SerializedName("contents") private var contents: String? = null

  constructor() : super()

  /**
   * Each argument is stored as given with no checks, so md5 and fileSize are exactly what the
   * caller supplies.
   */
  constructor(
      objKey: String?,
      name: String?,
      fileSize: Long?,
      fileType: String?,
      mimeType: String?,
      md5: String?,
      contents: String?
  ) : this() {
    this.objKey = objKey
    this.name = name
    this.fileSize = fileSize
    this.fileType = fileType
    this.mimeType = mimeType
    this.md5 = md5
    this.contents = contents
  }
}
