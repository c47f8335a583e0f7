/*
 * Prebuilt header fields shared by HTTP/2 requests: GET and POST methods, http and https schemes,
 * the gRPC content type, and te: trailers. As static finals, each is created once and reused.
 */
package app.net.http2;

import app.net.executor.GrpcConstants;
import app.net.frames.HeaderField;

public abstract class Http2Headers {
  public static final HeaderField GET_METHOD = new HeaderField(HeaderField.TARGET_METHOD, "GET");

  /**
   * The application/grpc content type marks the body as a gRPC message stream.
   */
  public static final HeaderField GRPC_CONTENT_TYPE = new HeaderField(GrpcConstants.CONTENT_TYPE_KEY.name, "application/grpc");

  public static final HeaderField HTTPS_SCHEME = new HeaderField(HeaderField.TARGET_SCHEME, "https");

  public static final HeaderField HTTP_SCHEME = new HeaderField(HeaderField.TARGET_SCHEME, "http");

  public static final HeaderField POST_METHOD = new HeaderField(HeaderField.TARGET_METHOD, "POST");

  public static final HeaderField TE_TRAILERS = new HeaderField("te", "trailers");
}
