// Stand-in for the Zoho messenger's ChatHandler (com.zoho.messenger.api.handler, not served): hears a user's chat events; no messenger server sends any here.
package com.zoho.messenger.api.handler;

import com.zoho.messenger.api.constants.UserStatus;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Each event does nothing unless a subclass overrides it.
 */
public class ChatHandler {

    public void onAttachment(String s, String s1, String s2, Object o, String s3, String s4, String s5, String s6, boolean b, String s7, String s8, Object o1, String s9, Hashtable hashtable) {
    }

    public void onIdle(String s, String s1) {
    }

    public void onInfoMessage(String s, String s1, String s2, String s3, String s4, String s5, Object o, String s6, String s7, Object o1, String s8, String s9, Object o2) {
    }

    public void onInvite(String s, String s1, String s2) {
    }

    public void onJoin(String s, String s1, String s2, ArrayList arrayList, String s3, String s4, String s5, Hashtable hashtable) {
    }

    public void onMemberIn(String s, String s1, String s2, UserStatus userStatus) {
    }

    public void onMemberOut(String s, String s1, String s2, UserStatus userStatus) {
    }

    public void onMembersAdded(String s, String s1, String s2, ArrayList arrayList, String s3, String s4) {
    }

    public void onMembersDeleted(String s, String s1, String s2, ArrayList arrayList, String s3, String s4) {
    }

    public void onMessage(String s, String s1, String s2, String s3, Object o, String s4, String s5, String s6, Boolean aBoolean, String s7, Object o1, String s8, Hashtable hashtable) {
    }

    public void onRemove(String s, String s1, String s2) {
    }

    public void onTextEntered(String s, String s1) {
    }

    public void onTitleChange(String s, String s1, String s2, String s3) {
    }

    public void onTyping(String s, String s1) {
    }
}
