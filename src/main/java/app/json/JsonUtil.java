/*
 * Shared JSON helpers built on one process-wide Gson instance and one JsonParser. Parse and
 * convert methods never throw: any exception is passed to reportError and the caller gets null.
 * Call setGson before the first conversion to use a custom Gson; otherwise getGson builds a
 * default one the first time it is needed.
 */
package app.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class JsonUtil {

    private static final JsonParser parser = new JsonParser();
    private static Gson gson = null;
    private static JsonErrorListener errorListener = null;

    /**
     * Replaces the shared instance used by every later conversion; passing null makes the next
     * getGson call build the default instance again.
     */
    public static void setGson(Gson jsonSerializer){
        if(gson != jsonSerializer){
            gson = jsonSerializer;
        }
    }

    /**
     * Built lazily on first use with HTML escaping off and FieldNamingPolicy.IDENTITY, then reused by every call.
     */
    /**
     * Same as {@link #getGson()}.
     */
    public static Gson getInstance() {
        return getGson();
    }

    /**
     * The null check runs without locking, so two threads making the first call together may each
     * build an instance, and the last one assigned is kept.
     */
    public static Gson getGson(){
        if(gson == null){
            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
            gson = builder.create();
        }
        return gson;
    }

    public static JsonObject parseToElement(String jsonString){
        try{
            // getAsJsonObject throws for a top-level array or primitive, so input like "[1,2]"
            // also ends up here and returns null, not only malformed text.
            return parser.parse(jsonString).getAsJsonObject();
        }catch (Exception e){
            reportError(jsonString, e);
            return null;
        }
    }

    public static <T> T fromJson(String jsonString, Class<T> type) {
        Gson gson = getGson();
        try{
            return gson.fromJson(jsonString, type);
        }catch (Exception ex){
            reportError(jsonString, ex);
            return null;
        }
    }

    public static <T> T fromJson(JsonElement jsonElement, Class<T> type) {
        Gson gson = getGson();
        try{
            return gson.fromJson(jsonElement, type);
        }catch (Exception ex){
            // Only the element's string form is available here, so it is prefixed to tell it apart
            // from raw input reported by the String overload.
            reportError("json: " + jsonElement, ex);
            return null;
        }
    }

    /**
     * Errors are passed on only when a listener is set; otherwise the failure is dropped and the
     * caller sees only the null result.
     */
    private static void reportError(String source, Exception e){
        if(errorListener != null){
            errorListener.onError(source, e);
        }
    }
}
