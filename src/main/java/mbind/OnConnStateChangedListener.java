package mbind;

/**
 * OnConnStateChangedListener public OnConnStateChangedListener interface is callback for connecting state. OnConnected
 * is fired when the mbind connection is established and ready for transaction. OnDisconnected is called when mbind
 * connection is disconnected, the runtime error will be passed if it is a runtime disconnect error. OnConnStateChanged
 * event notify current connection state change event.
 */
public interface OnConnStateChangedListener {

    /**
     * // Notify that current connecting state
     */
    public void onConnStateChanged(int state) ;

    /**
     * // Notify that connection is ready
     */
    public void onConnected() ;

    /**
     * // Notify that connection is disconnected with a runtime error.
     */
    public void onDisconnected(Exception err);

    }
