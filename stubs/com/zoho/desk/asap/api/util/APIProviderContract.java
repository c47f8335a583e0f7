// Stand-in for the Zoho Desk portal SDK's APIProviderContract (com.zoho.desk.asap.api.util, not served): what a module registers to hear of sign-in and data clearing.
package com.zoho.desk.asap.api.util;

import android.content.Context;

public interface APIProviderContract {

    interface AuthenticationContract {
        void signInSuccess(Context context);
    }

    interface ClearDataContract {
        void clearData(Context context);
    }
}
