/*
 * Same shape as PayloadBlock: a public byte array and an int length field.
 */
package app.payload;

import action.ActionLambda;

public final class PayloadFrame extends ActionLambda {
    public byte[] data;
    public int dataLength;
}
