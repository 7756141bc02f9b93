package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Stand-in for the app menu's edit text under a renamed name: a framework EditText. */
public class EditField extends EditText {
    public EditField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
