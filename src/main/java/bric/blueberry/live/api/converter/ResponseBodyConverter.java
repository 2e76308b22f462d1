package bric.blueberry.live.api.converter;

import d.d.b.o_2;
import d.d.b.q;
import d.d.b.u;

import j.j0;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Converts one response body per call; the parser is shared by every converter from the same
 * factory.
 */
public class ResponseBodyConverter<T> implements m.f_2<j0, T> {
    private Type type;
    private d.d.b.f_2 gson;
    private q parser;

    public ResponseBodyConverter(Type type, d.d.b.f_2 gson, q parser){
        this.type = type;
        this.gson = gson;
        this.parser = parser;
    }

    // Unwraps the {code, data} envelope; a missing data field yields a default instance of the target type.
    @Override
    public T convert(j0 body) throws IOException {
        T convert = null;
        ResponseEnvelope envelope = null;
        try {
            o_2 obj = parser.a(body.y()).e();

            try {
                // Local failures use code -256 with an empty codeText; server errors carry the
                // server's own code.
                envelope = gson.a(obj, ResponseEnvelope.class);
            } catch (u e) {
                e.printStackTrace();
                throw new ApiException("parser wtf struct error",e,-256, "");
            }

            if (envelope == null) throw new ApiException("null wtf struct",null,-256, "");

            if (envelope.code != 0){
                // codeText is the code in decimal, so code 403 gives "403".
                throw new ApiException("Server error.",null,envelope.code,String.valueOf(envelope.code));
            }

            if (envelope.data != null){
                d.d.b.z.a_2 typeToken = d.d.b.z.a_2.get(type);
                Object fixed = gson.a(typeToken).a(envelope.data);

                @SuppressWarnings("unchecked")
                T cast = (T) fixed;
                convert = cast;
            } else {
                d.d.b.z.a_2<?> byType = d.d.b.z.a_2.get(type);
                Class<?> rawType = byType.getRawType();
                try {
                    // The raw class of type needs a public no-argument constructor; interfaces,
                    // abstract classes and primitives end in the -256 exception.
                    convert = (T) rawType.getConstructor().newInstance();
                } catch (Exception e) {
                    throw new ApiException("Error to create default non-null obj.", e,-256, "");
                }
            }
        } catch (Exception e) {
            // ApiException is rethrown unchanged so a server code is not replaced by -256.
            if (e instanceof ApiException){
                throw e;
            } else {
                throw new ApiException("Error to parse body.", e,-256, "");
            }
        } finally {
            // The body is closed on every path, including thrown exceptions.
            body.close();
        }
        return convert;
    }

}
