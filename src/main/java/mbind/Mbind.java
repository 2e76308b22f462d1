/*
 * Java side of the native mbind package, reached through the go.Seq bridge. Loading the class runs
 * Seq.touch and then the native _init. newChaiClient returns a ChaiClient whose calls go to native
 * code. The two private proxy classes let Java hold objects that live on the native side, each
 * identified by a reference number.
 */
package mbind;

import go.Seq;

/**
 * Native bindings of the mbind package.
 */
public abstract class Mbind {

    static {
        // Seq must be initialised before _init so that the native side can use the bridge during
        // its own setup.
        Seq.touch();
        _init();
    }

    private Mbind() {} // uninstantiable

    // touch forces this class's static initializer to run
    public static void touch() {}

    private static native void _init();

    /**
     * // mbind log switch
     */
    public static native void mLevel(boolean log) ;

    /**
     * // NewChaiClient creates a chai client, which manipulated by ChaiClient
     */
    public static native ChaiClient newChaiClient(String scheme) ;

    /**
     * These state codes are not in connection order: Connecting is 3, between Disconnected 1 and
     * Connected 2, so compare them for equality only.
     */
    public static final int StateConnected = 2;

    public static final int StateConnecting = 3;

    public static final int StateDisconnected = 1;


    private static final class proxyOnConnStateChangedListener implements Seq.Proxy, OnConnStateChangedListener {
        private final int refnum;

        /**
         * Raises the native reference count before giving the number out, so the native object
         * stays alive while the receiver holds it.
         */
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        /**
         * trackGoRef ties the Java wrapper to the native reference so that the reference can be
         * released when the wrapper goes away.
         */
        proxyOnConnStateChangedListener(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        @Override
        public native void onConnected();

        @Override
        public native void onDisconnected(Exception err);

        @Override
        public native void onConnStateChanged(int state);

    }

    private static final class proxyChaiClient implements Seq.Proxy, ChaiClient {
        private final int refnum;

        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyChaiClient(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

        @Override
        public native void bindUser(int uid, String icid, String authKey);

        @Override
        public native void close();

        @Override
        public native void connect();

        @Override
        public native int getState();

        @Override
        public native void ping();

        @Override
        public native void setKeepaliveInterval(long sec);

        @Override
        public native void setOnConnStateChangedListener(OnConnStateChangedListener conn);

        @Override
        public native void setReadTimeout(long sec);

        @Override
        public native void setServerAddress(String addr);

    }

}
