// Stand-in for the Zoho Desk chat SDK's ZDResources (com.zoho.desk.conversation.pojo.resources, not served): the chat's label bundles as the live chat server sends them, with their version.
package com.zoho.desk.conversation.pojo.resources;

import java.util.HashMap;

public class ZDResources {
    private int version;
    private Bundle deskGcBot;
    private Bundle deskZiaBot;
    private Bundle imtalk;

    /** One bundle's labels, key to text. */
    public static class Bundle {
        private HashMap<String, String> labels = new HashMap<>();

        public HashMap<String, String> getLabels() {
            return labels;
        }
    }

    public int getVersion() {
        return version;
    }

    public Bundle getDeskGcBot() {
        return deskGcBot;
    }

    public Bundle getDeskZiaBot() {
        return deskZiaBot;
    }

    public Bundle getImtalk() {
        return imtalk;
    }
}
