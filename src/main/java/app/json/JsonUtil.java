package app.json;

import d.d.b.d_2;
import d.d.b.f_2;
import d.d.b.g_2;
import d.d.b.l_2;
import d.d.b.o_2;
import d.d.b.q;

public final class JsonUtil {

    private static final q parser = new q();
    private static f_2 gson = null;
    private static JsonErrorListener errorListener = null;

    /**
     * Replaces the cached instance. Passing null makes getGson() build a new default one on its
     * next call.
     */
    public static void setGson(f_2 jsonSerializer){
        if(gson != jsonSerializer){
            gson = jsonSerializer;
        }
    }

    /**
     * Built lazily on first use with builder.b() and d_2.IDENTITY, then reused by every call.
     */
    public static f_2 getGson(){
        if(gson == null){
            g_2 builder = new g_2();
            builder.b();
            builder.a(d_2.IDENTITY);
            gson = builder.a();
        }
        return gson;
    }

    /**
     * Each parse method returns null on any failure and passes the input and the exception to
     * errorListener when one is set.
     */
    public static o_2 parseToElement(String jsonString){
        try{
            return parser.a(jsonString).e();
        }catch (Exception e){
            reportError(jsonString, e);
            return null;
        }
    }

    public static <T> T fromJson(String jsonString, Class<T> type) {
        f_2 gson = getGson();
        try{
            return gson.a(jsonString, type);
        }catch (Exception ex){
            reportError(jsonString, ex);
            return null;
        }
    }

    public static <T> T fromJson(l_2 jsonElement, Class<T> type) {
        f_2 gson = getGson();
        try{
            return gson.a(jsonElement, type);
        }catch (Exception ex){
            // The element is stringified with a "json: " prefix to mark its origin in the report.
            reportError("json: " + jsonElement, ex);
            return null;
        }
    }

    private static void reportError(String source, Exception e){
        if(errorListener != null){
            errorListener.onError(source, e);
        }
    }
}
