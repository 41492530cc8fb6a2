// Stands in for gms AppSet client (fallback client).
package appset;

public class AppSetIdClient {
    public Object fallback;
}
