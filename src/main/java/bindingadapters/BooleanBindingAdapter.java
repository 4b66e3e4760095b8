package bindingadapters;

import bindingadapter.ViewBindings;

/** The name some bindings call the binding adapters by; the adapters are those of ViewBindings. */
public class BooleanBindingAdapter extends ViewBindings {
}
