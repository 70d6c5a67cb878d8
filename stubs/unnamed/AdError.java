// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
