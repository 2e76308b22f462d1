// Stands in for the gomobile runtime's go.Seq (the Java side of a gomobile binding), as far as the
// mbind binding calls it: the native library is loaded when there is one, and the Java proxies of
// Go objects are counted by their reference numbers.
package go;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Seq {
    private static final Logger log = Logger.getLogger("GoSeq");

    // Reference number -> references the Java side holds on that Go object (the Go side frees an
    // object once none is left)
    private static final Map<Integer, Integer> goRefs = new HashMap<>();

    static {
        // The binding's native methods live in libgojni. Without it the classes still load, and
        // only a call of a native method fails (UnsatisfiedLinkError).
        try {
            System.loadLibrary("gojni");
        } catch (UnsatisfiedLinkError e) {
            log.log(Level.WARNING, "libgojni not loaded: " + e.getMessage());
        }
    }

    private Seq() {}

    // touch forces this class's static initializer to run
    public static void touch() {}

    /** A Java proxy of a Go object, known by its reference number. */
    public interface Proxy {
        int incRefnum();
    }

    /** Registers the proxy obj as one holder of the Go object refnum. */
    public static void trackGoRef(int refnum, Proxy obj) {
        incGoRef(refnum, obj);
    }

    /** Counts one more reference on the Go object refnum, held through obj. */
    public static void incGoRef(int refnum, Proxy obj) {
        if (obj == null) {
            throw new NullPointerException("no proxy for Go reference " + refnum);
        }
        synchronized (goRefs) {
            Integer n = goRefs.get(refnum);
            goRefs.put(refnum, n == null ? 1 : n + 1);
        }
    }
}
