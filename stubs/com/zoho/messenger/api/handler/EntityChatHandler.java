// Stand-in for the Zoho messenger's EntityChatHandler (com.zoho.messenger.api.handler, not served): hears a user's entity chat events; no messenger server sends any here.
package com.zoho.messenger.api.handler;

/**
 * Hears the same events as ChatHandler; each does nothing unless a subclass overrides it.
 */
public class EntityChatHandler extends ChatHandler {
}
