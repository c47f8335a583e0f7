/*
 * Contract for producing a ChatViewCompanion from an existing one plus an AddressDeleteAction.
 */
package app.compose.transform;

import app.address.AddressDeleteAction;

import app.chat.ChatViewCompanion;

public interface ValueTransformer {
    ChatViewCompanion apply(ChatViewCompanion chatViewCompanion, AddressDeleteAction addressDeleteAction);
}
