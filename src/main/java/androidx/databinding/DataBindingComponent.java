package androidx.databinding;

/**
 * The binding component that the data binding compiler writes for an app: it would hand out the
 * instances of non-static binding adapters, and the app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
