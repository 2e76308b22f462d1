package mbind;

/**
 * ChaiClient public ChaiClient member functions manipulate a mbind client.
 */
public interface ChaiClient {

    /**
     * // Bind a user
     */
    public void bindUser(int uid, String icid, String authKey) ;

    /**
     * // Close all the connection of mbind client.
     */
    public void close();

    /**
     * // Connect to the mbind server.
     */
    public void connect() ;

    /**
     * // Get the mbind client connecting state.
     */
    public int getState() ;

    /**
     * // Ping the mbind server
     */
    public void ping();

    /**
     * // Set keepalive interval
     */
    public void setKeepaliveInterval(long sec);

    /**
     * // Binds an instance of ChaiClient listener
     */
    public void setOnConnStateChangedListener(OnConnStateChangedListener conn) ;

    /**
     * // Set request read timeout
     */
    public void setReadTimeout(long sec);

    /**
     * // Set mbind server address
     */
    public void setServerAddress(String addr);

    }
