// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

import java.util.Set;

public class AdRequestData {
    public final Set<String> testDevices;

    public AdRequestData(AdRequestDataBuilder builder) {
        this.testDevices = builder.testDevices;
    }
}
