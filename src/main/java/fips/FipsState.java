package fips;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/** Whether only FIPS builds may be used; read by Helpers.allowsNonFips and allowsFipsModule. */
public final class FipsState {
    public static final AtomicBoolean restricted = new AtomicBoolean(false);
    public static final Logger logger = Logger.getLogger(FipsState.class.getName());
}
