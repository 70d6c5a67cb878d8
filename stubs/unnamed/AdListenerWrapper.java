// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
