// Plain stand-in server: every endpoint in conn/ except the hidden-danger flow (Dangers).
package standin;

import java.util.*;

final class Routes {
    static void register(Map<String, Route> routes, Store store) {
    }
}
