/*
 * Stand-in for the data-binding compiler's generated androidx.databinding.DataBindingComponent:
 * the data-binding runtime is not served by the registry and no generator runs in this build.
 * The app's binding adapters are all static, so the component declares no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
