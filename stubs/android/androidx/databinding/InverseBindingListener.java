// Stand-in for androidx.databinding.InverseBindingListener (data-binding runtime, not served):
// told when a view's bound attribute changed, so the value is written back.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
