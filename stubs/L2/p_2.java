// Stands in for Gson (a final class) as the shrunk Excluder adapter reads it: H is the factory
// list, G the @JsonAdapter annotation factory.
package L2;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public Object G;
    public List H = new ArrayList();
}
