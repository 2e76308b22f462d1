/*
 * Checks ResponseConverterFactory, which unwraps the backend's envelope of code, msg and data
 * before handing the inner JSON to Gson. Each case builds a converter for a target type and runs
 * it on a JSON body. A zero code yields the object in data, and a non-zero code throws
 * ApiException carrying that code. A body that is not an envelope, or that lacks data for a list,
 * throws with code -256, and the RawBody annotation turns unwrapping off.
 */
package bric.blueberry.live.api.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A plain Application keeps the app's own Application class, and its startup, out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseConverterTest {

    public static class Item {
        public String name;
        /**
         * The non-default initial value lets a test tell that an object was constructed with
         * nothing filled in.
         */
        public int count = 7;
    }

    /**
     * Carries RawBody only so that its annotations can be passed as if they came from a call
     * method.
     */
    @RawBody
    private static class Raw {}

    private final Gson gson = new Gson();
    /**
     * The Gson converter factory, sharing the same Gson, is handed to
     * ResponseConverterFactory.create along with the Gson instance.
     */
    private final Converter.Factory factory = ResponseConverterFactory.create(gson, GsonConverterFactory.create(gson));
    /**
     * No request is made; the builder only needs a base URL to build.
     */
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();

    private Object convert(Type type, String json, Annotation... annotations) throws Exception {
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, retrofit);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void dataOfASuccessfulEnvelopeBecomesTheObject() throws Exception {
        // Only the data object reaches Gson; code is consumed by the envelope.
        Item item = (Item) convert(Item.class, "{\"code\":0,\"data\":{\"name\":\"rose\",\"count\":3}}");
        assertEquals("rose", item.name);
        assertEquals(3, item.count);
    }

    @Test
    public void aNonZeroCodeFailsWithThatCode() throws Exception {
        try {
            convert(Item.class, "{\"code\":403,\"msg\":\"no\"}");
            fail();
        } catch (ApiException e) {
            assertEquals(403, e.code);
            // codeText is the code as decimal text: 403 gives "403".
            assertEquals("403", e.codeText);
        }
    }

    @Test
    public void missingDataGivesAnEmptyObjectButFailsForAList() throws Exception {
        // Code 0 with no data gives an Item whose count keeps its initial 7.
        Item item = (Item) convert(Item.class, "{\"code\":0}");
        assertEquals(7, item.count);
        try {
            // For a list type the same envelope is an error, reported with -256.
            convert(new TypeToken<List<Item>>() {}.getType(), "{\"code\":0}");
            fail();
        } catch (ApiException e) {
            assertEquals(-256, e.code);
        }
    }

    @Test
    public void aBodyThatIsNoEnvelopeFailsWithTheLocalCode() throws Exception {
        try {
            // A top-level array is no envelope, so the error carries -256 rather than a server
            // code.
            convert(Item.class, "[1,2]");
            fail();
        } catch (ApiException e) {
            assertEquals(-256, e.code);
        }
    }

    @Test
    public void rawBodyCallsSkipTheEnvelope() throws Exception {
        // The body is read directly as an Item, without any code or data wrapper.
        Item item = (Item) convert(Item.class, "{\"name\":\"plain\"}", Raw.class.getAnnotations());
        assertEquals("plain", item.name);
        // For RawBody alone, annotationFlags gives exactly 1.
        assertTrue(ResponseConverterFactory.annotationFlags(Raw.class.getAnnotations()) == 1);
    }
}
