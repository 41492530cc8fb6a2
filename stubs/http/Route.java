// Stands in for OkHttp's Route as a route-database key.
package http;

public class Route {
}
