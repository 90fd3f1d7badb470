// Part of the backend replacement (see BackendServer): the Pager endpoints that do work per user.
// readnotification marks a notification read for the user; tipsCategory lists the categories of
// the asked language, each with cat_id_read "1" once its notification is read by the user, else "0".
// quiz lists the questions with is_answered and quize_answer (the answer id given) for the user, the
// right answer kept on the server; checkaswer checks an answer against it and stores it, once.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class PagerHandlers {

    static void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("readnotification", (p, s) -> {
            if (find(s.data.getAsJsonArray("notification_reads"), p, "user_id", "notification_id") == null) {
                s.data.getAsJsonArray("notification_reads").add(pick(p, "user_id", "notification_id"));
            }
            return BackendServer.status("200", "Notification read");
        });
        handlers.put("tipsCategory", (p, s) -> {
            JsonObject reply = s.list("tipsCategory", p);
            for (JsonElement item : items(reply)) {
                p.put("notification_id", item.getAsJsonObject().get("notification_id").getAsString());
                boolean read = find(s.data.getAsJsonArray("notification_reads"), p, "user_id", "notification_id") != null;
                item.getAsJsonObject().addProperty("cat_id_read", read ? "1" : "0");
            }
            return reply;
        });
        handlers.put("quiz", (p, s) -> {
            JsonObject reply = s.list("quiz", p);
            for (JsonElement item : items(reply)) {
                JsonObject question = item.getAsJsonObject();
                p.put("question_id", question.get("question_id").getAsString());
                JsonObject given = find(s.data.getAsJsonArray("quiz_answers"), p, "user_id", "question_id");
                question.remove("right_answer");
                question.addProperty("is_answered", given == null ? "0" : "1");
                question.addProperty("quize_answer", given == null ? "" : given.get("answer_id").getAsString());
            }
            return reply;
        });
        handlers.put("checkaswer", (p, s) -> {
            JsonObject question = find(s.data.getAsJsonObject("quiz").getAsJsonArray("data"), p, "question_id", "data_id");
            if (question == null) {
                return BackendServer.status("404", "Question not found");
            }
            if (find(s.data.getAsJsonArray("quiz_answers"), p, "user_id", "question_id") != null) {
                return BackendServer.status("400", "You already answered");
            }
            JsonObject given = pick(p, "user_id", "question_id");
            given.addProperty("answer_id", p.get("quize_answer_id"));
            s.data.getAsJsonArray("quiz_answers").add(given);
            String right = question.get("right_answer").getAsString();
            if (right.equals(p.get("quize_answer_id"))) {
                return BackendServer.status("200", "Right answer!");
            }
            for (JsonElement option : question.getAsJsonArray("options")) {
                if (option.getAsJsonObject().get("answer_id").getAsString().equals(right)) {
                    return BackendServer.status("200", "Wrong answer. The right answer is " + option.getAsJsonObject().get("answer").getAsString());
                }
            }
            return BackendServer.status("200", "Wrong answer");
        });
    }

    /** The reply's list, or an empty one when the reply is a 404. */
    static JsonArray items(JsonObject reply) {
        return reply.has("data") ? reply.getAsJsonArray("data") : new JsonArray();
    }

    /** The first object of the array whose given fields all equal the request's. */
    static JsonObject find(JsonArray array, Map<String, String> p, String... fields) {
        for (JsonElement e : array) {
            boolean all = true;
            for (String f : fields) {
                all &= e.getAsJsonObject().get(f).getAsString().equals(p.get(f));
            }
            if (all) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new object with the request's given fields. */
    static JsonObject pick(Map<String, String> p, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, p.get(f));
        }
        return o;
    }
}
