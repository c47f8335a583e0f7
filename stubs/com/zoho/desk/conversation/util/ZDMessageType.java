// Stand-in for the Zoho Desk chat SDK's ZDMessageType (not served): what kind of answer the user gave.
package com.zoho.desk.conversation.util;

public enum ZDMessageType {
    FILE,
    MESSAGE,
    SKIP
}
