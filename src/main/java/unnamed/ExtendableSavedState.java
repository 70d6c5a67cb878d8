/*
 * Saved view state that carries a map from string keys to Bundles on top of its super state, and
 * writes it to and reads it from a Parcel. The parcel layout is super state, entry count, key
 * array, then Bundle array, where index i of both arrays forms one entry. The constructor reads
 * these back in exactly that order, so changing only one side breaks restoring.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The arrays are sized from the count first because readStringArray and readTypedArray
        // fill arrays that must match the written length; zero entries give empty arrays and an
        // empty map.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            // Keys were written from a map, so each key appears once.
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("ExtendableSavedState{")
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append(" states=").append(states).append("}").toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The super state is written first because the AbsSavedState constructor reads it before
        // anything else.
        out.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    // With no class loader given, null is passed through to the constructor.
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };
}
