/*
 * Builds a LockedDecoder for each request by combining the task's source and the given scope with
 * the AccessLock and ScaleMode fixed at construction.
 */
package app.image.cache;

import app.image2.ChoiceSupportInitialAction;
import app.loyalty.LoyaltyProgramState;
import app.sync.AccessLock;
import app.sync.AccessLockImpl;

public final class SourceFactoryImpl implements SourceFactory {
    public final AccessLock cache;
    public final ScaleMode policy;

    public SourceFactoryImpl(AccessLockImpl cache, ScaleMode policy) {
        this.cache = cache;
        this.policy = policy;
    }

    @Override
    public final SuspendableAction create(ChoiceSupportInitialAction task, LoyaltyProgramState scope) {
        // Each call makes a new LockedDecoder; only cache and policy are shared between them.
        return new LockedDecoder(task.source, scope, this.cache, this.policy);
    }
}
