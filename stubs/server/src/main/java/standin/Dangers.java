// Plain stand-in server: the hidden-danger flow endpoints.
package standin;

import java.util.Map;

final class Dangers {
    static void register(Map<String, Route> routes, Store store) {}
}
