// Stands in for androidx.databinding.DataBindingComponent (data binding runtime; the build tool
// generates it from instance binding adapters). No layout here uses instance adapters, so it
// declares nothing: bindings only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
