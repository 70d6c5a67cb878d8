// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import java.util.List;

public abstract class BaseSection {
    public abstract String getLabel();

    public abstract List<SectionElement> getElements();
}
