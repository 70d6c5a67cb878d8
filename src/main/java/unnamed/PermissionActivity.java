package unnamed;

/**
 * The flag belongs to the instance, so each new activity starts at 0.
 */
public class PermissionActivity extends BaseActivity {
    /** 1 once the storage permission has been asked for. */
    public int permissionRequested = 0;
}
