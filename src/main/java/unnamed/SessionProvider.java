/*
 * Abstract SessionCodec for Session; subclasses supply the settings, the session requests and the
 * session stream.
 */
package unnamed;

public abstract class SessionProvider implements SessionCodec<Session> {

    public abstract SessionSettings createSettings();

    public abstract SessionRequest createSession(SessionContext sessionContext, SessionHandler sessionHandler);

    @Override
    public abstract SessionStream<Session> getStream();
}
