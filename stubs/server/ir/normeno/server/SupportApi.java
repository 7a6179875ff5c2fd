/*
 * Stand-in API server paths of support, messages and payments; registered by ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SupportApi {

    /**
     * A payment a pay link was issued for; the fields not transient are the keys of
     * ResPayTracksDto's items.
     */
    static class Pay {
        String uid, state, state_title, bank_title, bankrefid, ref_title;
        Long price, payline;
        transient ApiServer.User user;
        transient JsonArray bills;
    }

    private static final Map<ApiServer.User, JsonArray> tickets = new HashMap<>();
    private static final Map<ApiServer.User, JsonArray> messages = new HashMap<>();
    private static final Map<String, Pay> pays = new LinkedHashMap<>();

    static void register(ApiServer s) {
        s.paths.put("support/list", (req, u) -> list(ticketsOf(u)));
        s.paths.put("support/add", (req, u) -> {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("author", u.title);
            ticket.addProperty("content", ApiServer.str(req, "text"));
            ticket.addProperty("tracking_code", ApiServer.token().substring(0, 8).toUpperCase());
            ticketsOf(u).add(ticket);
            return ticket;
        });
        s.paths.put("message/mylist", (req, u) -> {
            JsonArray all = s.data.getAsJsonObject("support").getAsJsonArray("messages").deepCopy();
            all.addAll(messages.computeIfAbsent(u, k -> new JsonArray()));
            return list(all);
        });
        s.paths.put("pay/tracks", (req, u) -> {
            JsonArray items = new JsonArray();
            for (Pay p : pays.values()) {
                if (p.user == u)
                    items.add(s.gson.toJsonTree(p));
            }
            return list(items);
        });
        s.paths.put("pay/item", (req, u) -> {
            Pay p = pays.get(ApiServer.str(req, "uid"));
            if (p == null || p.user != u)
                throw ApiServer.fail(404, "Unknown payment");
            return s.gson.toJsonTree(p);
        });
        s.paths.put("bill/tracks", (req, u) -> {
            JsonArray items = new JsonArray();
            for (Pay p : pays.values()) {
                if (p.user == u && "PAIED".equals(p.state) && p.bills != null) {
                    for (JsonElement b : p.bills) {
                        JsonObject bill = b.getAsJsonObject().deepCopy();
                        bill.addProperty("state", p.state);
                        bill.addProperty("state_title", p.state_title);
                        bill.addProperty("paied_bank_title", p.bank_title);
                        bill.addProperty("paied_track", p.uid);
                        bill.addProperty("paied_reference", p.bankrefid);
                        bill.addProperty("paied_dateline", p.payline);
                        items.add(bill);
                    }
                }
            }
            return list(items);
        });
    }

    /**
     * Records a payment of the user as waiting and gives its pay link, which ends with the
     * payment's uid; bills (objects with bill_id, pay_id, billtype_title, price) are listed by
     * bill/tracks once it is paid. For the paths that issue pay links, e.g. bill/request_pay.
     */
    public static String payLink(ApiServer s, String tok, String refTitle, long price, JsonArray bills) {
        synchronized (s) {
            Pay p = new Pay();
            p.uid = ApiServer.token();
            p.user = s.users.get(tok);
            p.ref_title = refTitle;
            p.price = price;
            p.bills = bills;
            p.payline = System.currentTimeMillis() / 1000;
            setState(s, p, "INIT");
            pays.put(p.uid, p);
            return "https://bank.example/pay/" + p.uid;
        }
    }

    /**
     * The bank's answer: the payment of this uid went through with the bank's reference.
     */
    public static void markPaid(ApiServer s, String uid, String bankTitle, String bankrefid) {
        synchronized (s) {
            Pay p = pays.get(uid);
            p.bank_title = bankTitle;
            p.bankrefid = bankrefid;
            p.payline = System.currentTimeMillis() / 1000;
            setState(s, p, "PAIED");
        }
    }

    /**
     * The bank's answer: the payment of this uid failed.
     */
    public static void markFailed(ApiServer s, String uid, String bankTitle) {
        synchronized (s) {
            Pay p = pays.get(uid);
            p.bank_title = bankTitle;
            setState(s, p, "FAILED");
        }
    }

    /**
     * Support staff's answer in the user's conversation.
     */
    public static void answer(ApiServer s, String tok, String content) {
        synchronized (s) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("author", s.data.getAsJsonObject("support").get("author").getAsString());
            ticket.addProperty("content", content);
            ticketsOf(s.users.get(tok)).add(ticket);
        }
    }

    /**
     * The user's conversation as "author - content".
     */
    public static List<String> conversation(ApiServer s, String tok) {
        synchronized (s) {
            List<String> out = new ArrayList<>();
            for (JsonElement t : ticketsOf(s.users.get(tok))) {
                out.add(ApiServer.str(t.getAsJsonObject(), "author") + " - " + ApiServer.str(t.getAsJsonObject(), "content"));
            }
            return out;
        }
    }

    /**
     * A message written on the server's side to this user.
     */
    public static void addMessage(ApiServer s, String tok, String title, String content, String actionType, String actionDest) {
        synchronized (s) {
            JsonObject m = new JsonObject();
            m.addProperty("title", title);
            m.addProperty("content", content);
            m.addProperty("action_type", actionType);
            m.addProperty("action_dest", actionDest);
            m.addProperty("dateline", System.currentTimeMillis() / 1000);
            messages.computeIfAbsent(s.users.get(tok), k -> new JsonArray()).add(m);
        }
    }

    private static JsonArray ticketsOf(ApiServer.User u) {
        return tickets.computeIfAbsent(u, k -> new JsonArray());
    }

    private static void setState(ApiServer s, Pay p, String state) {
        p.state = state;
        p.state_title = s.data.getAsJsonObject("support").getAsJsonObject("state_titles").get(state).getAsString();
    }

    private static JsonObject list(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("items", items);
        list.addProperty("totalsize", items.size());
        return list;
    }
}
