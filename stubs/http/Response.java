// Stands in for Crashlytics HttpResponse.
package http;

public class Response {
    public int code;
    public String body;
}
