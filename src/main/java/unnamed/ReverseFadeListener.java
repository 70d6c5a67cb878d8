/*
 * Inherits ForwardFadeListener's empty animation callbacks unchanged; only the type differs.
 */
package unnamed;

import com.es.sunsetphotoeditor.activities.StartImageActivity;

public class ReverseFadeListener extends ForwardFadeListener {
    public ReverseFadeListener(StartImageActivity activity) {
        super(activity);
    }
}
