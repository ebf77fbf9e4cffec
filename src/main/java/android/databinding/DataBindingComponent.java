package android.databinding;

/**
 * The app's binding component. Every binding adapter the app's bindings call is static, so the
 * component hands out no adapter instances.
 */
public interface DataBindingComponent {
}
