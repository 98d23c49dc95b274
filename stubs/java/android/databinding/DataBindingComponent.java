// Stand-in for the data binding runtime's 3.x API (not served): the component handed to bindings.
package android.databinding;

public interface DataBindingComponent {
}
