// Part of the backend replacement (see BackendServer): the home tiles' unread counts. Each kind has
// the number of new items in data.json's "notification_counts"; read_notification.php marks a kind
// read for the user, whose count is then "0". ref_poin counts the users who signed up with the
// user's own referral code.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Notifications {

    static void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("test_notification_coun.php", (p, s) -> {
            JsonObject user = s.findUser("user_id", p.get("user_id"));
            if (user == null) {
                return BackendServer.status("404", "User not found");
            }
            JsonObject read = reads(s, user);
            JsonObject data = new JsonObject();
            for (Map.Entry<String, JsonElement> kind : s.data.getAsJsonObject("notification_counts").entrySet()) {
                data.addProperty(kind.getKey(), read.has(kind.getKey()) ? "0" : kind.getValue().getAsString());
            }
            int referred = 0;
            for (JsonElement other : s.users()) {
                if (other.getAsJsonObject().get("ref_code").getAsString().equals(user.get("my_ref_code").getAsString())) {
                    referred++;
                }
            }
            data.addProperty("ref_poin", String.valueOf(referred));
            JsonObject reply = BackendServer.status("200", "Notification count");
            reply.add("data", data);
            return reply;
        });
        handlers.put("read_notification.php", (p, s) -> {
            JsonObject user = s.findUser("user_id", p.get("user_id"));
            if (user == null || !s.data.getAsJsonObject("notification_counts").has(p.getOrDefault("notification_type", ""))) {
                return BackendServer.status("400", "Unknown user or notification type");
            }
            reads(s, user).addProperty(p.get("notification_type"), true);
            return BackendServer.status("200", "Notification read");
        });
    }

    private static JsonObject reads(BackendServer s, JsonObject user) {
        if (!user.has("notifications_read")) {
            user.add("notifications_read", new JsonObject());
        }
        return user.getAsJsonObject("notifications_read");
    }
}
