package channel;

/** Takes the events sent to it. */
public interface EventChannel {
    void send(Object event);
}
