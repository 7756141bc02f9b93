package androidx.lifecycle;

import java.util.Map;

/** Stand-in for AndroidX's ViewModelStoreOwner under a short name: its store maps class names to models. */
public interface z0_2 {
    Map<String, Object> getViewModelStore();
}
