/*
 * Sends each session event as json on the transport named FIREBASE_APPQUALITY_SESSION. A kind 0
 * ListenerAdapter encodes the event into UTF-8 bytes.
 */
package app.session

import callbacks.ScheduleCallback
import components.ComponentProvider
import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportSource

class SessionEventReporter(val transportFactoryProvider: ComponentProvider) : SessionEventSink {


     fun logSessionEvent(sessionEvent: AppTextUpdate) {
// The transport is fetched from the provider on every call rather than kept between events.
val  factory = (transportFactoryProvider.get() as TransportSource).transportFor(
            "FIREBASE_APPQUALITY_SESSION",
            PayloadEncoding("json"),
            ListenerAdapter(this,0)
        )
 // Events go out at default priority.
 factory.send(TransportEvent(sessionEvent,EventPriority.DEFAULT, null),ScheduleCallback(12))
    }
}
