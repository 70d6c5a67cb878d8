/*
 * Exposes BaseActivity's loading dialog under progress-named methods that forward to showLoading
 * and hideLoading.
 */
package unnamed;

public class BaseLoaderActivity extends BaseActivity {
    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }
}
