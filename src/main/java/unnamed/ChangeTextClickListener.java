/*
 * Switches the text panel from a list back to typing. It hides the shared recycler, shows and
 * focuses the input, and asks for the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** Back to typing: the input and the keyboard. */
public class ChangeTextClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ChangeTextClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        showInput(activity);
    }

    /**
     * Static, so it can be called without a listener instance. Focus is requested first because
     * showSoftInput targets the input view.
     */
    public static void showInput(EditImageActivity activity) {
        activity.textRecycler.setVisibility(View.GONE);
        activity.textInput.setVisibility(View.VISIBLE);
        activity.textInput.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.textInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
