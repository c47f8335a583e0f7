// Stand-in for the Zoho messenger's UserStatus (com.zoho.messenger.api.constants, not served): a chat member's status, which no event brings here.
package com.zoho.messenger.api.constants;

public enum UserStatus {
}
