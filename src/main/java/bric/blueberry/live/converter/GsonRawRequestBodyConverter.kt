/*
 * Turns any value into a JSON request body with Gson, using the value's runtime class. A null
 * value becomes the literal JSON null.
 */
package bric.blueberry.live.converter

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRawRequestBodyConverter<T>(private val gson: Gson) :
    Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        if (value != null) {
            val buffer = Buffer()
            // Encodes the text as UTF-8 so the bytes match the charset named in mediaType.
            val writer = OutputStreamWriter(buffer.outputStream(), utf8)
            val jsonWriter = gson.newJsonWriter(writer)
            // use closes the JSON writer, which flushes the OutputStreamWriter into the buffer;
            // reading the buffer before that could miss characters still held by the writer.
            jsonWriter.use {
                gson.toJson(value, value.javaClass, it)
            }
            return RequestBody.create(mediaType, buffer.readByteString())
        } else {
            // A null value sends the four bytes of the text null.
            return RequestBody.create(mediaType, "null")
        }
    }

    companion object {
        private val mediaType = MediaType.parse("application/json; charset=UTF-8")
        private val utf8 = Charset.forName("UTF-8")
    }
}
