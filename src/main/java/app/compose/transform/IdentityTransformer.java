/*
 * Stateless ValueTransformer singleton that returns its first argument and ignores the second.
 */
package app.compose.transform;

import app.address.AddressDeleteAction;

import app.chat.ChatViewCompanion;

public final class IdentityTransformer implements ValueTransformer {
    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public final ChatViewCompanion apply(ChatViewCompanion chatViewCompanion, AddressDeleteAction value) {
        // The same reference is returned, so callers get back exactly what they passed in.
        return chatViewCompanion;
    }
}
