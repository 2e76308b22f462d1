// Stands in for the gomobile runtime's go.error: the interface of a Go error value passed to Java
// (an exception implementing it gives the Go error text through error()).
package go;

public interface error {
    String error();
}
