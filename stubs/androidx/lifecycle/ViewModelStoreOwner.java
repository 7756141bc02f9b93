package androidx.lifecycle;

import java.util.Map;

/** Stand-in for AndroidX's ViewModelStoreOwner: its store maps class names to models. */
public interface ViewModelStoreOwner {
    Map<String, Object> getViewModelStore();
}
