/*
 * Background step of a ConnectingState, picked by mode. Mode 0 takes a map from clients to
 * BindingReportCallbacks and checks service availability. It then either posts a failure to the
 * handler, or starts sign-in and connects each available client, posting a DeferredTask for any
 * that is unavailable. Other modes take a list of clients and request each one's remote service
 * with the manager's account accessor and the required scopes.
 */
package app.connect;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import a9.Guards;

import q3.ApiDescriptor;
import q3.ClientKey;
import q3.ServiceClient;

import s3.AvailabilityChecker;
import s3.ClientSettings;

public final class ConnectionTask extends ConnectingStateTask {
    public final ConnectingState manager;
    public final int mode;
    public final Object data;

    public ConnectionTask(ConnectingState manager, Object data, int type) {
        super(manager);
        mode = type;
        this.manager = manager;
        this.data = data;
    }

    @Override
    public final void runTask() {
        ConnectingState manager = this.manager;
        switch (mode) {
            case 0:
                AvailabilityChecker availability = new AvailabilityChecker(manager.apiAvailability);
                ArrayList<ServiceClient> unSupportClientList = new ArrayList<>();
                ArrayList<ServiceClient> supportClientList = new ArrayList<>();
                for (ServiceClient client : ((Map<ServiceClient, BindingReportCallback>) data).keySet()) {
                    client.requiresSignIn();
                    BindingReportCallback callback = ((Map<ServiceClient, BindingReportCallback>) data).get(client);
                    // Clients are split by their callback's allowReporting flag. The result of
                    // requiresSignIn is not used.
                    if (!callback.allowReporting) {
                        unSupportClientList.add(client);
                    } else {
                        supportClientList.add(client);
                    }
                }

                // If any client has allowReporting false, only those clients are checked and the
                // first failure ends the loop. Otherwise reporting clients are checked until one
                // succeeds. With reporting clients A failing and B succeeding, status ends at
                // SUCCESS. With no clients at all, status stays -1 and the connection fails.
                int status = -1;
                if (unSupportClientList.isEmpty()) {
                    for (ServiceClient client : supportClientList) {
                        status = availability.checkAvailability(manager.context, client);
                        if (status == ConnectionResult.SUCCESS) {
                            break;
                        }
                    }
                } else {
                    for (ServiceClient client : unSupportClientList) {
                        status = availability.checkAvailability(manager.context, client);
                        if (status != ConnectionResult.SUCCESS) {
                            break;
                        }
                    }
                }

                if (status != ConnectionResult.SUCCESS) {
                    // Report the failure on the handler thread.
                    ConnectionCallbackAction failAction = new ConnectionCallbackAction(this, manager, new ConnectionResult(status, null));
                    Handler handler = manager.stateManager.handler;
                    handler.sendMessage(handler.obtainMessage(1, failAction));
                } else {
                    // Sign-in starts only when it is in use and a sign-in client exists, and
                    // before any individual client connects.
                    if (manager.useSignIn && manager.signInClient != null) {
                        manager.signInClient.connect();
                    }
                    for (ServiceClient client : ((Map<ServiceClient, BindingReportCallback>) data).keySet()) {
                        BindingReportCallback callback = ((Map<ServiceClient, BindingReportCallback>) data).get(client);
                        client.requiresSignIn();
                        // Availability is checked again for each client. An unavailable client
                        // gets a DeferredTask holding its callback, posted to the handler, instead
                        // of connecting.
                        if (availability.checkAvailability(manager.context, client) != ConnectionResult.SUCCESS) {
                            DeferredTask r = new DeferredTask(manager, callback);

                            Handler handler = manager.stateManager.handler;
                            handler.sendMessage(handler.obtainMessage(1, r));
                        } else {
                            client.connect(callback);
                        }
                    }
                }
                break;
            default:
                ClientStateManager manager1 = manager.stateManager;
                ApiClientImpl manager2 = manager1.apiClient;
                // Scopes are stored on the API client before the loop, because each
                // getRemoteService call reads them from there.
                Set requiredScopes = getRequiredScopes(manager.clientSettings);
                manager2.requiredScopes = requiredScopes;
                List<ServiceClient> clientList = (ArrayList<ServiceClient>) data;
                for (ServiceClient client : clientList) {
                    client.getRemoteService(manager.accountAccessor, manager.stateManager.apiClient.requiredScopes);
                }
                break;
        }
    }

    /**
     * Starts from the settings' required scopes and adds the scopes of each optional API whose
     * client key has no recorded failure. Null settings give an empty set. For example, required
     * {a}, optional X with {b} and failed Y with {c} give {a, b}.
     */
    private Set getRequiredScopes(ClientSettings clientSettings) {
        if (clientSettings == null) {
            return Collections.emptySet();
        }
        Set requiredScopes = new HashSet<>(clientSettings.requiredScopes);

        Map options = clientSettings.optionalApiSettings;
        for (ApiDescriptor api : (Set<ApiDescriptor>) options.keySet()) {
            ClientKey clientKey = api.clientKey;
            if (!manager.stateManager.failedResults.containsKey(clientKey)) {
                Guards.checkValue(options.get(api));
                requiredScopes.addAll(((ClientSettings.OptionalApiSettings) options.get(api)).scopes);
            }
        }
        return requiredScopes;
    }
}
