/*
 * Receives the JSON text that failed to parse, together with the exception.
 */
package app.json;

public interface JsonErrorListener {
    public void onError(String json, Exception e);
}
