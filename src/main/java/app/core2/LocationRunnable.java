/*
 * Runs one OrderSocketClient call chosen by kind: kinds 0 and 1 both call pollLocation, and any
 * other kind calls connect. Running the same instance again repeats that call.
 */
package app.core2;

public final class LocationRunnable implements Runnable {
    public final int kind;
    public final OrderSocketClient target;

    public LocationRunnable(OrderSocketClient orderSocketClient, int kind) {
        this.kind = kind;
        this.target = orderSocketClient;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        OrderSocketClient orderSocketClient = this.target;
        switch (i) {
            case 0:
                orderSocketClient.pollLocation();
                return;
            case 1:
                orderSocketClient.pollLocation();
                return;
            default:
                orderSocketClient.connect();
                return;
        }
    }
}
