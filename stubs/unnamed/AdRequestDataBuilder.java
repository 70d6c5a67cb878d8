// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class AdRequestDataBuilder {
    public final Set<String> testDevices = new HashSet<>();
}
