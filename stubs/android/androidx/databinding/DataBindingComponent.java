// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served). The real
// one is generated with getters for instance binding adapters; the app has none.
package androidx.databinding;

public interface DataBindingComponent {
}
