/*
 * Only afterTextChanged acts: once an edit has been applied, the whole current input replaces the
 * overlay's text, so deletions and pastes show just as typing does.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

/** The preview text follows what is typed. */
public class TextInputWatcher implements TextWatcher {
    public final EditImageActivity activity;

    public TextInputWatcher(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString copies the text at this moment, while the Editable keeps changing as the user
        // types.
        activity.textOverlay.setText(s.toString());
    }
}
