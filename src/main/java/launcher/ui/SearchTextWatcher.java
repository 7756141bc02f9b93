/*
 * Text watcher that, after each edit, launches a coroutine in the owner's lifecycle scope to act
 * on the new text. The index given at construction picks the owner type: 0 is a MainActivity, 1 a
 * SearchableListFragment, and any other value a SearchableOptionsFragment. Only the MainActivity
 * case keeps its Job, in searchJob. Because onTextChanged runs before afterTextChanged, each edit
 * first cancels that stored Job and then launches a new one, so a search started for older text is
 * dropped.
 */
package launcher.ui;

import android.text.Editable;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import eu.ottop.yamlauncher.MainActivity;

public final class SearchTextWatcher implements android.text.TextWatcher {
    public final int index;
    public final Object activity;

    public SearchTextWatcher(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int index = this.index;
        Object owner = this.activity;
        switch (index) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                // The lifecycle scope ties the coroutine to the activity's lifecycle, and the new
                // Job replaces the one that onTextChanged just cancelled for this edit.
                mainActivity.searchJob = BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TextChangeContinuation(mainActivity, editable, null, 1));
                break;
            case 1:
                fragments.SearchableListFragment listFragment = (fragments.SearchableListFragment) owner;
                // ListSearchContinuation variant 2 serves the list fragment and variant 3 the
                // options fragment; neither Job is stored.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(listFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.ListSearchContinuation(listFragment, editable, null, 2));
                break;
            default:
                fragments.SearchableOptionsFragment optionsFragment = (fragments.SearchableOptionsFragment) owner;
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(optionsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.ListSearchContinuation(optionsFragment, editable, null, 3));
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Job searchJob;
        int index = this.index;
        Object owner = this.activity;
        switch (index) {
            case 0:
                // Drop the pending search while the text is still changing
                searchJob = ((MainActivity) owner).searchJob;
                if (searchJob != null) {
                    searchJob.cancel(null);
                    break;
                }
                break;
            // The fragment owners do nothing on this callback.
            default:
        }
    }
}
