package textinput;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for Material's dropdown menu toggle under a renamed name: opens or closes the list of
 * an AutoCompleteTextView. A toggle right after another one closes it.
 */
public class DropdownToggle {
    public long lastToggleTime;
    public boolean recentlyToggled;
    public final AutoCompleteTextView view;

    public DropdownToggle(AutoCompleteTextView view) {
        this.view = view;
    }

    public void togglePopup() {
        if (recentlyToggled || view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.showDropDown();
        }
    }
}
