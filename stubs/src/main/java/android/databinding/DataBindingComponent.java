/*
 * Stand-in for the data-binding runtime (android.databinding), which no registry serves.
 * The component interface that a real build generates; the app's bindings only pass it on.
 */
package android.databinding;

public interface DataBindingComponent {
}
