// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();
    public final AdClientFactory clientFactory = new AdClientFactory();
}
