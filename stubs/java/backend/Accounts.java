// Part of the backend replacement (see BackendServer): the account endpoints. Sign-up checks its
// fields and the e-mail, stores the user with a user_id, a token and a referral code of their own;
// a referral code given must be another user's. Profiles are read and updated by user_id.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

class Accounts {

    static void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("checkEmailExist", (p, s) -> s.findUser("email", p.get("email")) == null
                ? BackendServer.status("200", "Email is available")
                : BackendServer.status("400", "Email already exists"));
        handlers.put("signup", (p, s) -> signUp(p, s, "email", true));
        handlers.put("loginwithsocial", (p, s) -> {
            JsonObject user = s.findUser("email", p.get("email"));
            if (user == null) {
                return signUp(p, s, p.getOrDefault("login_type", "social"), false);
            }
            user.addProperty("token", UUID.randomUUID().toString());
            return withData("200", "Login successful", user);
        });
        handlers.put("new_sign_up.php", (p, s) -> {
            p.put("name", p.getOrDefault("fullname", ""));
            p.put("phone", p.getOrDefault("mobile_number", ""));
            p.put("parent_type", p.getOrDefault("section_type", ""));
            p.put("city", p.getOrDefault("city_name", ""));
            return signUp(p, s, p.getOrDefault("login_with", "FB"), true);
        });
        handlers.put("get_Profile_data.php", (p, s) -> {
            JsonObject user = s.findUser("user_id", p.get("user_id"));
            return user == null ? BackendServer.status("404", "User not found") : withData("200", "Profile", user);
        });
        handlers.put("updateprofile", (p, s) -> {
            JsonObject user = s.findUser("user_id", p.get("user_id"));
            if (user == null) {
                return BackendServer.status("404", "User not found");
            }
            if (p.getOrDefault("fullname", "").trim().isEmpty()) {
                return BackendServer.status("400", "Please enter name");
            }
            for (String field : new String[]{"fullname", "mobile_number", "city_name", "state_name", "country_name", "profile_pic"}) {
                if (p.containsKey(field)) {
                    user.addProperty(field, p.get(field));
                }
            }
            splitName(user);
            return withData("200", "Profile updated", user);
        });
    }

    private static JsonObject signUp(Map<String, String> p, BackendServer s, String loginWith, boolean needsPassword) {
        String name = p.getOrDefault("name", "").trim();
        String email = p.getOrDefault("email", "").trim();
        if (name.isEmpty() || email.isEmpty() || (needsPassword && p.getOrDefault("password", "").isEmpty())) {
            return BackendServer.status("400", "Please fill all the fields");
        }
        if (s.findUser("email", email) != null) {
            return BackendServer.status("400", "Email already exists");
        }
        String refCode = p.getOrDefault("ref_code", "");
        if (!refCode.isEmpty() && s.findUser("my_ref_code", refCode) == null) {
            return BackendServer.status("400", "Invalid referral code");
        }
        int id = 1;
        for (JsonElement u : s.users()) {
            id = Math.max(id, u.getAsJsonObject().get("user_id").getAsInt() + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(id));
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("fullname", name);
        user.addProperty("email", email);
        user.addProperty("password", p.getOrDefault("password", ""));
        user.addProperty("mobile_number", p.getOrDefault("phone", ""));
        user.addProperty("gender", p.getOrDefault("gender", ""));
        user.addProperty("section_type", p.getOrDefault("parent_type", ""));
        user.addProperty("country_name", p.getOrDefault("country", ""));
        user.addProperty("state_name", p.getOrDefault("state", ""));
        user.addProperty("city_name", p.getOrDefault("city", ""));
        user.addProperty("ref_code", refCode);
        user.addProperty("my_ref_code", "GS" + id);
        user.addProperty("profile_pic", "{base}/img/profile_" + id + ".png");
        user.addProperty("login_with", loginWith);
        splitName(user);
        s.users().add(user);
        return withData("200", "Signup Successfull", user);
    }

    private static void splitName(JsonObject user) {
        String name = user.get("fullname").getAsString().trim();
        int space = name.indexOf(' ');
        user.addProperty("firstname", space < 0 ? name : name.substring(0, space));
        user.addProperty("lastname", space < 0 ? "" : name.substring(space + 1));
    }

    private static JsonObject withData(String status, String message, JsonObject user) {
        JsonObject reply = BackendServer.status(status, message);
        JsonObject data = user.deepCopy();
        data.remove("password");
        reply.add("data", data);
        return reply;
    }
}
