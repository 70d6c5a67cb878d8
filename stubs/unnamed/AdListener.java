// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void b() {
    }

    public void d() {
    }

    public void e() {
    }

    public void g() {
    }

    public void q() {
    }
}
