/*
 * Turns a Retrofit response body into the call's target type. It reads the body as a JSON object,
 * checks the envelope code, then decodes the data element with Gson. Every failure leaves as an
 * ApiException, and the body is closed on every path.
 */
package bric.blueberry.live.api.converter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

public class ResponseBodyConverter<T> implements retrofit2.Converter<ResponseBody, T> {
    private Type type;
    private Gson gson;
    private JsonParser parser;

    public ResponseBodyConverter(Type type, Gson gson, JsonParser parser){
        this.type = type;
        this.gson = gson;
        this.parser = parser;
    }

    // Unwraps the {code, data} envelope; a missing data field yields a default instance of the target type.
    @Override
    public T convert(ResponseBody body) throws IOException {
        T convert = null;
        ResponseEnvelope envelope = null;
        try {
            // A body that is valid JSON but not an object makes getAsJsonObject throw, and the
            // outer catch turns that into the -256 parse error.
            JsonObject obj = parser.parse(body.charStream()).getAsJsonObject();

            try {
                envelope = gson.fromJson(obj, ResponseEnvelope.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                throw new ApiException("parser wtf struct error",e,-256, "");
            }

            if (envelope == null) throw new ApiException("null wtf struct",null,-256, "");

            // Any nonzero code counts as a server error, including the -256 default when the JSON
            // has no code field; for example, code 401 gives codeText "401".
            if (envelope.code != 0){
                throw new ApiException("Server error.",null,envelope.code,String.valueOf(envelope.code));
            }

            if (envelope.data != null){
                // The adapter decodes data against the full generic type, for example List<Foo>
                // rather than List.
                TypeToken typeToken = TypeToken.get(type);
                Object fixed = gson.getAdapter(typeToken).fromJsonTree(envelope.data);

                @SuppressWarnings("unchecked")
                T cast = (T) fixed;
                convert = cast;
            } else {
                TypeToken<?> byType = TypeToken.get(type);
                Class<?> rawType = byType.getRawType();
                // This needs a public no-arg constructor, so a raw type such as the List
                // interface, or a class without one, fails here with the default-object error.
                try {
                    convert = (T) rawType.getConstructor().newInstance();
                } catch (Exception e) {
                    throw new ApiException("Error to create default non-null obj.", e,-256, "");
                }
            }
        } catch (Exception e) {
            // ApiExceptions from the steps above pass through unchanged so their codes survive,
            // and anything else becomes a -256 parse error.
            if (e instanceof ApiException){
                throw e;
            } else {
                throw new ApiException("Error to parse body.", e,-256, "");
            }
        } finally {
            // Closing in finally releases the response both on success and when an error is
            // thrown.
            body.close();
        }
        return convert;
    }

}
