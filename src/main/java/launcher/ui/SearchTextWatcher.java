package launcher.ui;

import android.text.Editable;

import concurrency.Task;

import eu.ottop.yamlauncher.MainActivity;

/**
 * index 0 serves MainActivity, 1 SearchableListFragment and any other value
 * SearchableOptionsFragment. The owner must match, or the cast throws ClassCastException.
 */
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
                // Only MainActivity keeps its job, so only its search can be cancelled in
                // onTextChanged. The fragment jobs are launched and not tracked.
                mainActivity.searchJob = concurrency.Coroutines.launch(androidx.lifecycle.o0_2.e(mainActivity), null, new TextChangeContinuation(mainActivity, editable, null, 1), 3);
                break;
            case 1:
                fragments.SearchableListFragment listFragment = (fragments.SearchableListFragment) owner;
                concurrency.Coroutines.launch(androidx.lifecycle.o0_2.e(listFragment), null, new androidx.lifecycle.f0_2(listFragment, editable, null, 2), 3);
                break;
            default:
                fragments.SearchableOptionsFragment optionsFragment = (fragments.SearchableOptionsFragment) owner;
                concurrency.Coroutines.launch(androidx.lifecycle.o0_2.e(optionsFragment), null, new androidx.lifecycle.f0_2(optionsFragment, editable, null, 3), 3);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Task searchJob;
        int index = this.index;
        Object owner = this.activity;
        switch (index) {
            case 0:
                // Drop the pending search while the text is still changing
                searchJob = ((MainActivity) owner).searchJob;
                // Nothing is cancelled before the first search starts.
                if (searchJob != null) {
                    concurrency.Coroutines.cancel(searchJob);
                    break;
                }
                break;
            default:
        }
    }
}
