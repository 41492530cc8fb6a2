// Stands in for OkHttp RealCall.AsyncCall.
package http;

public class HttpCall {
}
