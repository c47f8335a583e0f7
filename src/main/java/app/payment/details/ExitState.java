/*
 * Immutable holder of a single isDataChanged flag. equals and hashCode use only that flag, so any
 * two instances with equal flags are interchangeable, and toString labels the value Out.
 */
package app.payment.details;

public final class ExitState {

	public final boolean isDataChanged;

	public ExitState(final boolean isDataChanged) {
		this.isDataChanged = isDataChanged;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof ExitState)) return false;

		final ExitState otherExitState = (ExitState) other;

		return this.isDataChanged == otherExitState.isDataChanged;
	}

	@Override
	public final int hashCode() {
		return Boolean.hashCode(this.isDataChanged);
	}

	@Override
	public final String toString() {
		return "Out(isDataChanged=" + this.isDataChanged + ")";
	}
}
