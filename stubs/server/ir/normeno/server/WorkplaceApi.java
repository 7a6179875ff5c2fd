/*
 * Stand-in API server paths of the workplace screens; registered by ApiServer. Keeps the
 * workplaces with their goods and prices, and the invoices (factors) between workplaces.
 */
package ir.normeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class WorkplaceApi {

    /**
     * A workplace; the fields not transient are the keys of ResWorkplaceCoworkInfoDto's results.
     */
    static class Workplace {
        String uid, public_tok, title, workplace_type, workplace_type_title, workplace_logo, city_uid,
                city_title, address, tell;
        Long rate, max_pay_by_check, max_pay_by_next, min_factor_price, min_free_delivery_price,
                delivery_price, delivery_during;
        transient ApiServer.User owner;
        transient List<Goods> goods = new ArrayList<>();
    }

    /**
     * A good a workplace sells, with its prices; the keys of ResGoodsWpListDto's items.
     */
    static class Goods {
        String uid, goods_uid, sku, title, unit, description, assigne_description, img;
        Long omde_price, tak_price, omde_min_count, max_count, last_change_price_date;
        boolean active;
    }

    static class Item {
        String img, title, unit;
        Long price, count;
    }

    /**
     * An invoice; the keys of ResFactorInfoDto's results.
     */
    static class Factor {
        String uid, indicator_code, address, pay_method_title, state, state_title;
        Long registerline, es_deliverline, sum_price;
        JsonObject buyer_workplace, seller_workplace;
        List<Item> factor_items = new ArrayList<>();
        transient Workplace buyer, seller;
    }

    private static final Map<ApiServer, WorkplaceApi> AREAS = new WeakHashMap<>();
    /**
     * The states of each invoice tab, and each state's moves: by the buyer, then by the seller.
     */
    private static final List<String> NEW = Arrays.asList("INIT", "ORDER"),
            FINISHED = Arrays.asList("FINISHED", "REJECT", "CANCEL");
    private static final String[][] MOVES = {{"ORDER", "CANCEL", "ACCEPT", "REJECT"},
            {"ACCEPT", "", "PREPARATION"}, {"PREPARATION", "", "DELIVERING"},
            {"DELIVERING", "", "DELIVERED"}, {"DELIVERED", "", "FINISHED"}};

    private final ApiServer s;
    private final JsonObject data;
    final List<Workplace> workplaces = new ArrayList<>();
    final List<Factor> factors = new ArrayList<>();

    private WorkplaceApi(ApiServer s) {
        this.s = s;
        data = s.data.getAsJsonObject("workplace");
    }

    static void register(ApiServer s) {
        WorkplaceApi a = new WorkplaceApi(s);
        AREAS.put(s, a);
        s.paths.put("workplace/menu", (req, u) -> {
            JsonObject w = s.gson.toJsonTree(a.own(u, ApiServer.str(req, "uid"))).getAsJsonObject();
            w.add("features", a.data.get("features"));
            return w;
        });
        s.paths.put("workplace/edit", (req, u) -> {
            Workplace w = a.own(u, ApiServer.str(req, "uid"));
            w.title = ApiServer.str(req, "title");
            w.address = ApiServer.str(req, "address");
            w.tell = ApiServer.str(req, "tell");
            return s.gson.toJsonTree(w);
        });
        // Coworkers are the workplaces it has ordered from or sold to.
        s.paths.put("workplace/mycowork", (req, u) -> {
            Workplace me = a.own(u, ApiServer.str(req, "workplace_uid"));
            List<Workplace> others = new ArrayList<>();
            for (Factor f : a.factors) {
                Workplace other = f.buyer == me ? f.seller : f.seller == me ? f.buyer : null;
                if (other != null && !"INIT".equals(f.state) && !others.contains(other))
                    others.add(other);
            }
            return a.list(others);
        });
        s.paths.put("workplace/cowork_info", (req, u) -> s.gson.toJsonTree(a.workplace(ApiServer.str(req, "uid"))));
        s.paths.put("goods/wp_list", (req, u) -> {
            JsonObject res = new JsonObject();
            res.add("goods", a.list(a.own(u, ApiServer.str(req, "workplace_uid")).goods));
            return res;
        });
        s.paths.put("goods/wp_edit", (req, u) -> {
            Goods g = a.goods(a.own(u, ApiServer.str(req, "workplace_uid")), ApiServer.str(req, "uid"));
            for (String f : new String[]{"omde_price", "tak_price", "omde_min_count", "max_count"}) {
                if (ApiServer.str(req, f) == null)
                    throw ApiServer.fail(400, "Prices and counts needed");
            }
            g.assigne_description = ApiServer.str(req, "assigne_description");
            g.omde_price = req.get("omde_price").getAsLong();
            g.tak_price = req.get("tak_price").getAsLong();
            g.omde_min_count = req.get("omde_min_count").getAsLong();
            g.max_count = req.get("max_count").getAsLong();
            g.active = req.get("active").getAsBoolean();
            g.last_change_price_date = System.currentTimeMillis() / 1000;
            return s.gson.toJsonTree(g);
        });
        s.paths.put("goods/ga_list", (req, u) -> {
            Workplace seller = a.seller(a.own(u, ApiServer.str(req, "workplace_uid")), ApiServer.str(req, "seller_workplace_uid"));
            List<Goods> active = new ArrayList<>();
            for (Goods g : seller.goods) {
                if (g.active)
                    active.add(g);
            }
            JsonObject res = s.gson.toJsonTree(seller).getAsJsonObject();
            res.add("goods", a.list(active));
            return res;
        });
        s.paths.put("goods/ga_info", (req, u) -> {
            for (Workplace w : a.workplaces) {
                for (Goods g : w.goods) {
                    if (g.uid.equals(ApiServer.str(req, "uid")) && g.active)
                        return s.gson.toJsonTree(g);
                }
            }
            throw ApiServer.fail(404, "Unknown goods");
        });
        s.paths.put("factor/add", (req, u) -> s.gson.toJsonTree(a.draft(u, req)));
        s.paths.put("factor/order", (req, u) -> {
            Factor f = a.draft(u, req);
            Long date = req.has("es_deliver_date") ? req.get("es_deliver_date").getAsLong() : 0L;
            if (date > 0)
                f.es_deliverline = date;
            a.state(f, "ORDER");
            return s.gson.toJsonTree(f);
        });
        s.paths.put("factor/mysells", (req, u) -> a.factors(u, req, false));
        s.paths.put("factor/mybuies", (req, u) -> a.factors(u, req, true));
        s.paths.put("factor/info", (req, u) -> s.gson.toJsonTree(a.factor(u, ApiServer.str(req, "uid"))));
        s.paths.put("factor/change_state", (req, u) -> {
            Factor f = a.factor(u, ApiServer.str(req, "uid"));
            Workplace me = a.own(u, ApiServer.str(req, "workplace_uid"));
            String to = ApiServer.str(req, "state");
            boolean allowed = false;
            for (String[] m : MOVES) {
                if (m[0].equals(f.state) && f.buyer == me && to.equals(m[1]))
                    allowed = true;
                if (m[0].equals(f.state) && f.seller == me && Arrays.asList(m).indexOf(to) >= 2)
                    allowed = true;
            }
            if (!allowed)
                throw ApiServer.fail(409, "The invoice cannot go from " + f.state + " to " + to);
            long date = req.get("es_deliver_date").getAsLong();
            if (date > 0 && date < f.es_deliverline)
                throw ApiServer.fail(400, "The delivery date is before the current estimate");
            if (date > 0)
                f.es_deliverline = date;
            a.state(f, to);
            return s.gson.toJsonTree(f);
        });
    }

    /**
     * The workplaces of this user, as workplace/myworkplaces lists them.
     */
    static JsonArray owned(ApiServer s, ApiServer.User u) {
        JsonArray list = new JsonArray();
        for (Workplace w : AREAS.get(s).workplaces) {
            if (w.owner == u)
                list.add(s.gson.toJsonTree(w));
        }
        return list;
    }

    /**
     * Test side: makes the user of this session a workplace account with a new workplace selling
     * the reference goods, and returns the workplace's uid.
     */
    public static String addWorkplace(ApiServer s, String tok, String title) {
        synchronized (s) {
            WorkplaceApi a = AREAS.get(s);
            Workplace w = s.gson.fromJson(a.data.get("new_workplace"), Workplace.class);
            w.uid = ApiServer.token();
            w.public_tok = ApiServer.token();
            w.title = title;
            w.owner = s.users.get(tok);
            w.owner.account_type = "workplace";
            for (JsonElement e : a.data.getAsJsonArray("goods")) {
                Goods g = s.gson.fromJson(e, Goods.class);
                g.uid = ApiServer.token();
                g.last_change_price_date = System.currentTimeMillis() / 1000;
                w.goods.add(g);
            }
            a.workplaces.add(w);
            return w.uid;
        }
    }

    /**
     * Test side: the state of each invoice between the two workplaces, oldest first.
     */
    public static List<String> factorStates(ApiServer s, String buyerUid, String sellerUid) {
        synchronized (s) {
            List<String> states = new ArrayList<>();
            for (Factor f : AREAS.get(s).factors) {
                if (f.buyer.uid.equals(buyerUid) && f.seller.uid.equals(sellerUid))
                    states.add(f.state);
            }
            return states;
        }
    }

    /**
     * Test side: a workplace's title and tell, and each good's "title tak_price omde_price active".
     */
    public static String describe(ApiServer s, String uid) {
        synchronized (s) {
            Workplace w = AREAS.get(s).workplace(uid);
            StringBuilder b = new StringBuilder(w.title + " " + w.address + " " + w.tell);
            for (Goods g : w.goods)
                b.append("; ").append(g.title).append(" ").append(g.tak_price).append(" ")
                        .append(g.omde_price).append(" ").append(g.active);
            return b.toString();
        }
    }

    private JsonObject list(List<?> items) {
        JsonObject list = new JsonObject();
        list.add("items", s.gson.toJsonTree(items));
        list.addProperty("totalsize", items.size());
        return list;
    }

    private Workplace workplace(String uid) {
        for (Workplace w : workplaces) {
            if (w.uid.equals(uid))
                return w;
        }
        throw ApiServer.fail(404, "Unknown workplace");
    }

    /**
     * The user's own workplace of this uid; another's is an error answer.
     */
    private Workplace own(ApiServer.User u, String uid) {
        Workplace w = workplace(uid);
        if (w.owner != u)
            throw ApiServer.fail(403, "Not your workplace");
        return w;
    }

    private Goods goods(Workplace w, String uid) {
        for (Goods g : w.goods) {
            if (g.uid.equals(uid))
                return g;
        }
        throw ApiServer.fail(404, "Unknown goods");
    }

    /**
     * The seller of this uid, or with none given the newest other workplace selling any goods.
     */
    private Workplace seller(Workplace buyer, String uid) {
        if (uid != null && !uid.isEmpty())
            return workplace(uid);
        for (int i = workplaces.size() - 1; i >= 0; i--) {
            Workplace w = workplaces.get(i);
            for (Goods g : w.goods) {
                if (w != buyer && g.active)
                    return w;
            }
        }
        throw ApiServer.fail(404, "No workplace sells goods");
    }

    /**
     * The buyer's INIT invoice from the request's items, at the seller's prices; it replaces the
     * buyer's earlier INIT invoice from that seller.
     */
    private Factor draft(ApiServer.User u, JsonObject req) {
        Workplace buyer = own(u, ApiServer.str(req, "workplace_uid"));
        Workplace seller = seller(buyer, ApiServer.str(req, "seller_workplace_uid"));
        Factor f = null;
        for (Factor o : factors) {
            if (o.buyer == buyer && o.seller == seller && "INIT".equals(o.state))
                f = o;
        }
        if (f == null) {
            f = new Factor();
            f.uid = ApiServer.token();
            f.indicator_code = String.valueOf(1000 + factors.size() + 1);
            f.buyer = buyer;
            f.seller = seller;
            factors.add(f);
        }
        f.registerline = System.currentTimeMillis() / 1000;
        f.es_deliverline = f.registerline + seller.delivery_during;
        f.address = ApiServer.str(req, "address").isEmpty() ? buyer.address : ApiServer.str(req, "address");
        f.pay_method_title = data.getAsJsonObject("pay_methods").get(ApiServer.str(req, "pay_method")).getAsString();
        f.factor_items.clear();
        long sum = 0;
        for (JsonElement e : req.getAsJsonArray("items")) {
            Goods g = goods(seller, ApiServer.str(e.getAsJsonObject(), "uid"));
            Item i = new Item();
            i.img = g.img;
            i.title = g.title;
            i.unit = g.unit;
            i.count = e.getAsJsonObject().get("count").getAsLong();
            if (!g.active || i.count < 1 || i.count > g.max_count)
                throw ApiServer.fail(400, "Not available: " + g.title);
            i.price = i.count >= g.omde_min_count ? g.omde_price : g.tak_price;
            sum += i.count * i.price;
            f.factor_items.add(i);
        }
        if (sum < seller.min_factor_price)
            throw ApiServer.fail(400, "Below the minimum invoice");
        f.sum_price = sum < seller.min_free_delivery_price ? sum + seller.delivery_price : sum;
        state(f, "INIT");
        return f;
    }

    private void state(Factor f, String state) {
        f.state = state;
        f.state_title = data.getAsJsonObject("states").get(state).getAsString();
        f.buyer_workplace = uidTitle(f.buyer);
        f.seller_workplace = uidTitle(f.seller);
    }

    private JsonObject uidTitle(Workplace w) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", w.uid);
        o.addProperty("title", w.title);
        return o;
    }

    /**
     * An invoice the user's workplace buys or sells.
     */
    private Factor factor(ApiServer.User u, String uid) {
        for (Factor f : factors) {
            if (f.uid.equals(uid) && (f.buyer.owner == u || f.seller.owner == u))
                return f;
        }
        throw ApiServer.fail(404, "Unknown invoice");
    }

    /**
     * The workplace's purchases or sales in the tab's states (NEW, DOING, FINISHED), newest first;
     * INIT (draft) invoices are left out.
     */
    private JsonObject factors(ApiServer.User u, JsonObject req, boolean buys) {
        Workplace w = own(u, ApiServer.str(req, "workplace_uid"));
        String tab = ApiServer.str(req, "state");
        List<Factor> list = new ArrayList<>();
        for (Factor f : factors) {
            String t = NEW.contains(f.state) ? "NEW" : FINISHED.contains(f.state) ? "FINISHED" : "DOING";
            if ((buys ? f.buyer : f.seller) == w && t.equals(tab) && !"INIT".equals(f.state))
                list.add(0, f);
        }
        return list(list);
    }
}
