/*
 * Passes each event to the sink after casting it to Events.Event, which throws ClassCastException
 * for any other type.
 */
package unnamed;

public class EventForwarder implements EventListener {

  public final EventSink delegate;

  public EventForwarder(EventSink delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onEvent(Object event) {
    delegate.send((Events.Event) event);
  }
}
