/*
 * Keeps a process-wide list of activities and creates it lazily on the first getInstance. add
 * appends and remove drops only the first equal entry, so an activity added twice needs two
 * removes.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** The editor screens that are open. */
public final class ActivityRegistry {
    public static ActivityRegistry instance;
    public final ArrayList<Activity> activities = new ArrayList<>();

    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
