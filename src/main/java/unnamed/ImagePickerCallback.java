/*
 * Receives ImagePicker's picked files or a cancellation, each with a source and the stored type.
 */
package unnamed;

import java.util.List;

public interface ImagePickerCallback {
    /** source: 1 gallery, 2 documents, 3 camera. */
    void onImagesPicked(List files, int source, int type);

    void onCanceled(int source, int type);
}
