package fragments

import androidx.fragment.app.Fragment

/** A settings list that searches through SearchTextWatcher 1. */
abstract class SearchableListFragment : Fragment()

/** A settings list that searches through SearchTextWatcher's default branch. */
abstract class SearchableOptionsFragment : Fragment()
