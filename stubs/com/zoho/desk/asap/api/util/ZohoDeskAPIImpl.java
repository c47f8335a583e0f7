// Stand-in for the Zoho Desk portal SDK's ZohoDeskAPIImpl (com.zoho.desk.asap.api.util, not served): the portal's server is not reachable here, so no config sync or token call succeeds; registered contracts are kept.
package com.zoho.desk.asap.api.util;

import android.content.Context;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DepartmentsList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ZohoDeskAPIImpl {
    private static ZohoDeskAPIImpl instance;
    private static File networkCacheDir;

    /** The portal's departments, once they are fetched; null until then. */
    public DepartmentsList departmentList;

    final List<APIProviderContract.ClearDataContract> clearDataContracts = new ArrayList<>();
    final List<APIProviderContract.AuthenticationContract> authenticationContracts = new ArrayList<>();

    private ZohoDeskAPIImpl(Context context) {
        networkCacheDir = new File(context.getCacheDir(), "zohodesk");
    }

    public static synchronized ZohoDeskAPIImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskAPIImpl(context);
        }
        return instance;
    }

    /** The instance once getInstance(Context) has made it, else null. */
    public static ZohoDeskAPIImpl getInstance() {
        return instance;
    }

    public static File getNetworkCacheDir() {
        return networkCacheDir;
    }

    public void registerClearDataContract(APIProviderContract.ClearDataContract contract) {
        clearDataContracts.add(contract);
    }

    public void registerAuthenticationContract(APIProviderContract.AuthenticationContract contract) {
        authenticationContracts.add(contract);
    }

    /** No portal user signs in here, so never. */
    public boolean isLoggedInAfterScopeEnhanced() {
        return false;
    }

    public void checkAndSyncASAPConfig(ZDPortalCallback.ASAPSyncCallback callback) {
        callback.onException(new ZDPortalException("The portal is not reachable"));
    }

    public void getToken(ZDPortalCallback.ZDPortalTokenCallback callback) {
        callback.onException(new ZDPortalException("No portal user is signed in"));
    }
}
