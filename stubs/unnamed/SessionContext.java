// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public class SessionContext {
}
