/*
 * Wraps the manager whose list LocationDispatcher iterates as its subscriptions.
 */
package app.location;

import com.bumptech.glide.manager.t_2;

public final class ManagerHolder {
	public final t_2 manager;

	public ManagerHolder(t_2 manager) {
		this.manager = manager;
	}
}
