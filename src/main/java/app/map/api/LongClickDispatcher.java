package app.map.api;

/** Receives the map's long clicks through the map wrapper's forwarders. */
public interface LongClickDispatcher {
}
