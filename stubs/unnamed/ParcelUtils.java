// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtils {
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
