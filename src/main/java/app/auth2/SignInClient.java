/*
 * Sign-in client contract: connect, disconnect, handle a result, and register a callback for
 * results.
 */
package app.auth2;

import s3.i_2;

public interface SignInClient extends q3.c {
    void connect();

    void disconnect();

    void handleResult(i_2 accessor, boolean flag);

    void setResultCallback(a5.c callback);
}
