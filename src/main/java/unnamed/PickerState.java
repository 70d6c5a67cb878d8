package unnamed;

public final class PickerState {
    /** What to open once the storage permission is granted: 1 gallery, 2 camera. */
    public static int action;
}
