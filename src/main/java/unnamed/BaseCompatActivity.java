/*
 * Adds nothing to BaseActivity and inherits its loading dialog.
 */
package unnamed;

public class BaseCompatActivity extends BaseActivity {
}
