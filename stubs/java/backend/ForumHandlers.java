// Part of the backend replacement (see BackendServer): the forum. Questions and answers are stored
// per user (data.json's "forum_questions" and "forum_answers", then the ones asked here). Listing
// adds the writer's name and, for a question, its number of answers. An empty text is refused, and
// a question or answer is edited or deleted only by the user who wrote it; deleting a question
// deletes its answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class ForumHandlers {

    static void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("getquestion", (p, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : questions(s)) {
                JsonObject q = named(s, e.getAsJsonObject());
                int total = 0;
                for (JsonElement a : answers(s)) {
                    total += a.getAsJsonObject().get("question_id").equals(q.get("question_id")) ? 1 : 0;
                }
                q.addProperty("total_answer", String.valueOf(total));
                list.add(q);
            }
            return reply(list, "No questions yet");
        });
        handlers.put("askquestion", (p, s) -> add(s, questions(s), p, "question_id", "question", "Please enter question", "Question asked"));
        handlers.put("editquestion", (p, s) -> edit(questions(s), p, "question_id", "question", "Please enter question", "Question updated"));
        handlers.put("deletequestion", (p, s) -> {
            JsonObject reply = delete(questions(s), p, "question_id", "Question deleted");
            for (int i = answers(s).size() - 1; i >= 0 && reply.get("status").getAsString().equals("200"); i--) {
                if (answers(s).get(i).getAsJsonObject().get("question_id").getAsString().equals(p.get("question_id"))) {
                    answers(s).remove(i);
                }
            }
            return reply;
        });
        handlers.put("getanswer", (p, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : answers(s)) {
                if (e.getAsJsonObject().get("question_id").getAsString().equals(p.get("question_id"))) {
                    list.add(named(s, e.getAsJsonObject()));
                }
            }
            return reply(list, "No answers yet");
        });
        handlers.put("answer", (p, s) -> PagerHandlers.find(questions(s), p, "question_id") == null
                ? BackendServer.status("404", "Question not found")
                : add(s, answers(s), p, "answer_id", "answer", "Please enter answer", "Answer posted"));
        handlers.put("editanswer", (p, s) -> edit(answers(s), p, "answer_id", "answer", "Please enter answer", "Answer updated"));
        handlers.put("deleteanswer", (p, s) -> delete(answers(s), p, "answer_id", "Answer deleted"));
    }

    static JsonArray questions(BackendServer s) {
        return s.data.getAsJsonArray("forum_questions");
    }

    static JsonArray answers(BackendServer s) {
        return s.data.getAsJsonArray("forum_answers");
    }

    /** A copy of the stored item with its writer's name. */
    static JsonObject named(BackendServer s, JsonObject item) {
        JsonObject copy = item.deepCopy();
        JsonObject user = s.findUser("user_id", item.get("user_id").getAsString());
        copy.addProperty("user_name", user == null ? "" : user.get("fullname").getAsString());
        return copy;
    }

    static JsonObject reply(JsonArray list, String none) {
        if (list.size() == 0) {
            return BackendServer.status("404", none);
        }
        JsonObject reply = BackendServer.status("200", "Success");
        reply.add("data", list);
        return reply;
    }

    static JsonObject add(BackendServer s, JsonArray items, Map<String, String> p, String id, String text, String empty, String done) {
        if (p.getOrDefault(text, "").trim().isEmpty()) {
            return BackendServer.status("400", empty);
        }
        if (s.findUser("user_id", p.get("user_id")) == null) {
            return BackendServer.status("404", "User not found");
        }
        int next = 1;
        for (JsonElement e : items) {
            next = Math.max(next, e.getAsJsonObject().get(id).getAsInt() + 1);
        }
        p.put(id, String.valueOf(next));
        JsonObject item = PagerHandlers.pick(p, id, "user_id", text);
        if (p.containsKey("question_id")) {
            item.addProperty("question_id", p.get("question_id"));
        }
        items.add(item);
        return BackendServer.status("200", done);
    }

    /** The user's own item named by the request, or null. */
    static JsonObject own(JsonArray items, Map<String, String> p, String id) {
        JsonObject item = PagerHandlers.find(items, p, id);
        return item != null && item.get("user_id").getAsString().equals(p.get("user_id")) ? item : null;
    }

    static JsonObject edit(JsonArray items, Map<String, String> p, String id, String text, String empty, String done) {
        JsonObject item = own(items, p, id);
        if (item == null) {
            return BackendServer.status("404", "Not found among your posts");
        }
        if (p.getOrDefault(text, "").trim().isEmpty()) {
            return BackendServer.status("400", empty);
        }
        item.addProperty(text, p.get(text).trim());
        return BackendServer.status("200", done);
    }

    static JsonObject delete(JsonArray items, Map<String, String> p, String id, String done) {
        JsonObject item = own(items, p, id);
        if (item == null) {
            return BackendServer.status("404", "Not found among your posts");
        }
        items.remove(item);
        return BackendServer.status("200", done);
    }
}
