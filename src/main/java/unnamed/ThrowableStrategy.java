/*
 * Abstract hooks for adding a suppressed throwable, marking a throwable as suppressed, and
 * printing a stack trace to a writer.
 */
package unnamed;

import java.io.PrintWriter;

public abstract class ThrowableStrategy {
    public abstract void addSuppressed(Throwable t, Throwable suppressed);

    public abstract void markSuppressed(Throwable t);

    public abstract void printStackTrace(Throwable t, PrintWriter writer);
}
