/*
 * Wraps a ByteSource and records any read failure before passing the exception on to the caller.
 * The constructor used sets the kind. The one-argument form stores the exception in owner itself,
 * while the two-argument form writes IOExceptions into the failure field of a ReadFailureHolder.
 */
package app.image.cache;

import java.io.IOException;

import app.io.ByteSource;
import app.io.DataBuffer;
import app.io.DelegatingSource;
import app.net.suspend.ReadFailureHolder;

public final class ExceptionCatchingSource extends DelegatingSource {
    // 0 keeps the last read failure in owner, 1 reports it to the ReadFailureHolder in owner.
    public final int kind;
    /**
     * In kind 0 this is null until a read fails. In kind 1 it is the holder given to the
     * constructor.
     */
    public Object owner;

    public ExceptionCatchingSource(ByteSource delegate) {
        super(delegate);
        this.kind = 0;
    }

    public ExceptionCatchingSource(ReadFailureHolder owner, ByteSource delegate) {
        super(delegate);
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) {
        int kind = this.kind;
        try {
            switch(kind) {
                case 0: {
                    try {
                        return super.read(sink, byteCount);
                    }
                    catch(Exception e) {
                        this.owner = e;
                        throw e;
                    }
                }
                // Kind 1 stores only IOExceptions in the holder; other exceptions propagate
                // without being recorded.
                default: {
                    try {
                        return super.read(sink, byteCount);
                    }
                    catch(IOException e) {
                        ((ReadFailureHolder)this.owner).failure = e;
                        throw e;
                    }
                }
            }
        }
        catch(Throwable t) {
            // Every caught throwable, checked or not, leaves unchanged through rethrow, so read
            // needs no throws clause.
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
