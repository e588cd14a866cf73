// Stand-in for the app's servers (see StandInServer): the paths of the Me tab's reports, demands,
// cooperation, help and ticket check.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.StandInServer.HF;
import static standin.StandInServer.sorted;

/**
 * Routes of My_Together_Activity (cApi/getCoop).
 */
final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void addTo(StandInServer server) {
        final Store store = server.store();
        server.route(HF + "cApi/getCoop", request -> cooperation(store));
    }

    // The kinds of cooperation by their sort, in CooperationBean's own envelope {ret, msg, ctypes}.
    private static JsonElement cooperation(Store store) {
        JsonArray kinds = new JsonArray();
        for (JsonObject kind : sorted(store.all("cooperations"), "sort", false)) {
            kinds.add(kind.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.addProperty("msg", "操作成功");
        answer.add("ctypes", kinds);
        return answer;
    }
}
