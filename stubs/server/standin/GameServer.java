/*
 * Each POST is read, gunzipped when its Content-Encoding says gzip, parsed, and passed to
 * command(), whose result is wrapped in a code/message/data envelope. The batch service hands each
 * message to action(), which tries islandAction, prizeAction, answer's switch, social and alliance
 * in that order. The JSON parsing and answering run inside one synchronized block, so the shared
 * world JSON, the uid counter and the per-action fields me, data, added, updated and removed are
 * changed by one request at a time. The session is a cookie named standin carrying the player uid.
 * Every HTTP status is 200; success or failure shows only in the envelope's code.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

/**
 * A plain stand-in for the game's server, which is not in this repository. It is not the game's
 * rules: it keeps one world in memory, seeded from stubs/server/world.json, and answers the wire
 * format of shared/DESIGN.md (JSON over HTTP POST, gzip or not) from that state. Actions that name
 * an item create, change or remove it and report it in data.items; costs, timers and combat are
 * not kept. Billing answers unpaid. It listens on 127.0.0.1 only.
 */
public class GameServer {
    /** The client's own wrong-password and unknown-account codes. */
    static final int WRONG_PASSWORD = 501, UNKNOWN_ACCOUNT = 502, FAILED = 500, UNKNOWN = 404;

    private final HttpServer http;
    /**
     * accounts and players are the objects inside world, not copies, so changing them changes
     * world; nothing here writes world back to the file.
     */
    private final JSONObject world, accounts, players;
    /**
     * Spec id to spec object, indexed once at construction from world.specs; give, spec, group and
     * takeSuit read this map.
     */
    private final Map<String, JSONObject> specs = new HashMap<>();
    /**
     * One counter for every generated id: player uids P1000 and on, item uids I…, alliance uids A…
     * and pay ids. Because the kinds share it, the numbers of one kind are not consecutive.
     */
    private int nextUid = 1000;
    /**
     * The uid the current request acts for, taken from the standin cookie or set by loggedIn. It
     * is not cleared between requests, so a request without the cookie acts for the uid last set.
     */
    private String lastUid;
    // the player and the reply of the action being answered
    private JSONObject me, data;
    /**
     * The item changes of the current action, sent as data.items and recreated for each message by
     * action(). add and remove record here only when the player is me, so changes made to another
     * player's collections are not in this reply.
     */
    private JSONArray added, updated, removed;

    /** Thrown to answer a command or an action with a non-200 code. */
    static class Fail extends RuntimeException {
        /**
         * The code sent in the envelope; the HTTP status stays 200.
         */
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Reads stubs/server/world.json relative to the working directory, so the server must be
     * started where that path resolves. A JSON error becomes an IOException that names the file.
     */
    private GameServer(int port) throws IOException {
        try {
            world = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/world.json")), StandardCharsets.UTF_8));
            accounts = world.getJSONObject("accounts");
            players = world.getJSONObject("players");
            JSONArray all = world.getJSONArray("specs");
            for (int i = 0; i < all.length(); i++) {
                // Each spec is indexed by its id; a later spec with the same id replaces the
                // earlier one.
                specs.put(all.getJSONObject(i).getString("id"), all.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException("stubs/server/world.json: " + e.getMessage(), e);
        }
        // Binding to the loopback address keeps the server unreachable from other hosts; backlog 0
        // lets the system choose its default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context serves every path: the command in the body, not the URL, picks the service.
        http.createContext("/", this::handle);
    }

    /** The analytics reports received (service.analytics.report, posted to Config xa_target). */
    public final JSONArray reports = new JSONArray();

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static GameServer start(int port) throws IOException {
        // The server is bound in the constructor and started before it is returned, so getPort is
        // valid at once, even when port 0 was asked for.
        GameServer server = new GameServer(port);
        server.http.start();
        return server;
    }

    /**
     * Gives the bound port, which is the free port chosen when 0 was asked for.
     */
    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * A delay of 0 stops at once, without waiting for exchanges still in progress.
     */
    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GameServer server = start(Integer.getInteger("standin.port", 8765));
        System.out.println("game server stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    /**
     * The body is read before the lock is taken; only the parsing and answering run under it.
     */
    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        // Any other encoding, or none, is read as plain UTF-8 JSON.
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        JSONObject reply;
        synchronized (this) {
            // Kept so that Set-Cookie is sent only when this request changed the session uid.
            String before = lastUid;
            // Takes the text after the first standin= up to the next ';'. For example, the header
            // 'a=1; standin=P1000; b=2' gives P1000.
            if (cookie != null && cookie.contains("standin=")) {
                lastUid = cookie.substring(cookie.indexOf("standin=") + 8).split(";")[0];
            }
            try {
                JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
                // params and params.data are optional; command() treats a missing data object as
                // empty.
                JSONObject params = request.optJSONObject("params");
                Object answer = command(request.getString("command"), params == null ? null : params.optJSONObject("data"));
                // Success is code 200 with an empty message.
                reply = envelope(200, "", answer);
            } catch (Fail f) {
                // A Fail answers with its own code and message and empty data.
                reply = envelope(f.code, f.getMessage(), new JSONObject());
            } catch (JSONException | RuntimeException e) {
                reply = envelope(FAILED, "bad request: " + e.getMessage(), new JSONObject());
            }
            // A cookie is set only when the uid changed, as after a login; a request that only
            // repeats its cookie gets none.
            if (lastUid != null && !lastUid.equals(before)) {
                exchange.getResponseHeaders().add("Set-Cookie", "standin=" + lastUid + "; Path=/");
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        // The status is always 200 with a fixed length; failures appear only in the body's code.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A null data becomes JSONObject.NULL so the key is still sent as "data":null, because
     * org.json's put with null removes the key instead.
     */
    private static JSONObject envelope(int code, String message, Object data) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Builds an object from alternating keys and values; for example obj("a", 1, "b", x) gives
     * {"a":1,"b":x}. An odd count of arguments throws ArrayIndexOutOfBoundsException, and a null
     * value leaves its key out.
     */
    private static JSONObject obj(Object... pairs) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    // ---------------------------------------------------------------- services

    private Object command(String command, JSONObject d) throws JSONException {
        // A missing data object becomes empty, so the optString calls below read "" instead of
        // failing.
        if (d == null) {
            d = new JSONObject();
        }
        switch (command) {
            case "service.pushServerList.pushServerList": {
                // The list is copied through its text, so rewriting the URLs leaves world
                // unchanged; every entry points back at this server's own port.
                JSONArray list = new JSONArray(world.getJSONArray("servers").toString());
                for (int i = 0; i < list.length(); i++) {
                    list.getJSONObject(i).put("gameServerURL", "http://127.0.0.1:" + getPort() + "/");
                }
                return obj("server", list);
            }
            case "service.notice.loginNotice":
                return obj("notice", world.getJSONObject("notice"));
            case "service.login.login": {
                // A missing username reads as "", which finds an account only if one is stored
                // under the empty name.
                JSONObject account = accounts.optJSONObject(d.optString("username"));
                if (account == null) {
                    throw new Fail(UNKNOWN_ACCOUNT, "account does not exist");
                }
                // The account is looked up before the password is checked, so an unknown name
                // answers 502 whatever the password.
                if (!passwordMatches(account, d.optString("password"))) {
                    throw new Fail(WRONG_PASSWORD, "wrong password");
                }
                // loggedIn also sets lastUid, so handle sends the new session cookie with this
                // reply.
                return loggedIn(account.getString("uid"));
            }
            case "service.register.register": {
                String username = d.optString("username");
                // An empty or existing username answers 500 with the same message as
                // UsernameAvailable.
                if (username.isEmpty() || accounts.has(username)) {
                    throw new Fail(FAILED, "username taken@1");
                }
                // A registered player gets an empty platform uid, which find never matches because
                // it skips empty values.
                String uid = newPlayer("");
                // The password is stored as sent; passwordMatches later accepts either it or its
                // MD5.
                accounts.put(username, obj("password", d.optString("password"), "uid", uid,
                        "question", d.optString("question"), "answer", d.optString("answer")));
                // mac and channelId go into the new player's profile, "" when absent.
                players.getJSONObject(uid).getJSONObject("user").put("mac", d.optString("mac"))
                        .put("channelId", d.optString("channelId"));
                return loggedIn(uid);
            }
            case "service.platformLogin.login": {
                String puid = d.optString("puid");
                // A player with this platform uid logs in; otherwise a new one is made under it.
                // An empty puid never finds a player, so every such login creates a new one.
                JSONObject player = find(puid, "platformUid");
                String uid = player != null ? player.getJSONObject("user").getString("uid") : newPlayer(puid);
                // psid is stored on each login, replacing the previous value.
                players.getJSONObject(uid).getJSONObject("user").put("platformSid", d.optString("psid"));
                return loggedIn(uid);
            }
            case "service.user.load":
                // No session is checked here: any existing uid can be read, and an unknown one
                // answers 500 'player does not exist@1'.
                return obj("user", user(player(d.optString("uid"))));
            case "service.user.collection": {
                // here className is the collection's full class name, which the client instantiates
                JSONArray items = collection(player(d.optString("uid")), d.optString("name")), reply = new JSONArray();
                // collection() adds an empty collection when the name is new, so reading an
                // unknown collection creates it in the player.
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // The stored mails are marked pushed, not only the copies sent, so
                    // CheckMailAction does not send them again.
                    if (d.optString("name").equals("playerMails")) {
                        item.put("hasPush", true);
                    }
                    // Each item is copied before className is set, so the stored item keeps its
                    // simple class name while the reply carries the requested one.
                    reply.put(new JSONObject(item.toString()).put("className", d.opt("className")));
                }
                return reply;
            }
            case "service.resource.database":
                // The whole spec list, as loaded.
                return world.getJSONArray("specs");
            case "service.resource.language":
                return world.getJSONObject("language");
            case "service.messaging.batch": {
                // Messages run in order, each with its own envelope. A Fail answers only that
                // message, but a JSONException or another error ends the whole request as one 500,
                // with the changes of earlier messages already applied.
                JSONArray messages = d.getJSONArray("messages"), replies = new JSONArray();
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    try {
                        // action() needs a session uid; without one, every message answers 'not
                        // logged in'.
                        replies.put(envelope(200, "", action(message.getString("name"), message.optJSONObject("params"))));
                    } catch (Fail f) {
                        replies.put(envelope(f.code, f.getMessage(), new JSONObject()));
                    }
                }
                return replies;
            }
            case "service.usernameValidate.UsernameAvailable":
                if (accounts.has(d.optString("username"))) {
                    throw new Fail(FAILED, "username taken@1");
                }
                return new JSONObject();
            case "service.usernameValidate.nameAvailable":
                // find ignores the empty value, so "" is reported as available.
                if (find(d.optString("name"), "name") != null) {
                    throw new Fail(FAILED, "name taken@1");
                }
                return new JSONObject();
            case "service.password.requestQuestion":
                // account() answers 502 with '@2' for an unknown user; an account with no question
                // gives "".
                return obj("question", account(d.optString("username")).optString("question"));
            case "service.password.findPassword": {
                // the reset's listener reads the code after the last '@': 0 wrong answer, 1 none set
                JSONObject account = account(d.optString("username"));
                if (account.optString("answer").isEmpty()) {
                    throw new Fail(FAILED, "no security answer@1");
                }
                // Both answers are URL-decoded before comparing, so an encoded form and a plain
                // form of the same answer match; for example 'my%20dog' equals 'my dog'.
                if (!decode(account.optString("answer")).equals(decode(d.optString("answer")))) {
                    throw new Fail(FAILED, "wrong answer@0");
                }
                // The new password is stored as sent, replacing whichever form was there.
                account.put("password", d.optString("newPassword"));
                return new JSONObject();
            }
            case "service.password.updatePassword": {
                JSONObject account = account(d.optString("username"));
                // The old password is checked with the same three forms that login accepts.
                if (!passwordMatches(account, d.optString("oldPassword"))) {
                    throw new Fail(WRONG_PASSWORD, "wrong password");
                }
                // This reads newPassWord, with a capital W, unlike findPassword's newPassword; if
                // the field is missing, the password becomes "".
                account.put("password", d.optString("newPassWord"));
                return new JSONObject();
            }
            case "service.codeValidate.available":
            case "service.codeValidate.used":
                // Both code services answer alike with the code's stored object, or 500 'code not
                // valid@1'; neither one changes the code's entry.
                if (!world.getJSONObject("codes").has(d.optString("code"))) {
                    throw new Fail(FAILED, "code not valid@1");
                }
                return world.getJSONObject("codes").getJSONObject(d.optString("code"));
            case "service.pretreatment.pretreatment":
                return obj("pretreatment", new JSONObject());
            case "service.qQ.qQLoginValidate":
                return new JSONObject();
            case "service.lenovo.lenovoPid":
                // Echoes st back as the pid.
                return obj("pid", d.optString("st"));
            case "service.analytics.report": {
                // Reports are appended to the public reports array in arrival order. A missing
                // reports key throws JSONException, which answers as a 500 bad request.
                JSONArray list = d.getJSONArray("reports");
                for (int i = 0; i < list.length(); i++) {
                    reports.put(list.get(i));
                }
                return new JSONObject();
            }
            default:
                // Any command not listed answers 404.
                throw new Fail(UNKNOWN, "unknown command " + command);
        }
    }

    /**
     * Sets the session uid, which handle sends as a cookie, stamps lastLoginTime in milliseconds
     * and returns the profile with its collection counts.
     */
    private Object loggedIn(String uid) throws JSONException {
        lastUid = uid;
        JSONObject user = players.getJSONObject(uid).getJSONObject("user");
        user.put("lastLoginTime", System.currentTimeMillis());
        return obj("user", user(players.getJSONObject(uid)));
    }

    /** A new player from the world's template, under a fresh uid. */
    private String newPlayer(String platformUid) throws JSONException {
        // Copies world.newPlayer through its text, so each player gets its own objects and the
        // template is never changed.
        JSONObject player = new JSONObject(world.getJSONObject("newPlayer").toString());
        // For example, with nextUid at 1000 the player is P1000 and the template's first item
        // becomes I1001.
        String uid = "P" + nextUid++;
        player.getJSONObject("user").put("uid", uid).put("platformUid", platformUid)
                .put("registerTime", System.currentTimeMillis());
        JSONObject collections = player.getJSONObject("collections");
        for (Iterator<String> it = collections.keys(); it.hasNext(); ) {
            JSONArray items = collections.getJSONArray(it.next());
            for (int i = 0; i < items.length(); i++) {
                items.getJSONObject(i).put("uid", "I" + nextUid++);
            }
        }
        players.put(uid, player);
        return uid;
    }

    /**
     * Register stores the raw password, a reset Utils.generateProtectedPassword's form (lower-case hex
     * MD5); either form is accepted against either.
     */
    private static boolean passwordMatches(JSONObject account, String given) {
        // Three cases match: the stored password equals the given one; the given one is the MD5 of
        // the stored raw password; or the stored one is the MD5 of the given one. An account
        // without a password compares as "".
        String password = account.optString("password");
        return password.equals(given) || md5(password).equals(given) || md5(given).equals(password);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // %02x writes each byte, negative ones included, as two lower-case hex digits (byte -1
            // gives ff), so the result is always 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        // Form decoding: '+' becomes a space and %XX escapes are read as UTF-8. A malformed escape
        // throws IllegalArgumentException, which ends the request as a 500.
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private JSONObject account(String username) throws JSONException {
        JSONObject account = accounts.optJSONObject(username);
        if (account == null) {
            // code 2 after the '@' is the password services' "account not found"
            throw new Fail(UNKNOWN_ACCOUNT, "account does not exist@2");
        }
        return account;
    }

    private JSONObject player(String uid) throws JSONException {
        // An unknown uid answers 500 'player does not exist@1'.
        JSONObject player = players.optJSONObject(uid);
        if (player == null) {
            throw new Fail(FAILED, "player does not exist@1");
        }
        return player;
    }

    /** The player whose user field key has the value, or null. */
    private JSONObject find(String value, String key) throws JSONException {
        // Scans the players in key order and returns the first match. An empty value matches
        // nobody, so fields left blank never collide.
        for (Iterator<String> it = players.keys(); it.hasNext(); ) {
            JSONObject player = players.getJSONObject(it.next());
            if (!value.isEmpty() && value.equals(player.getJSONObject("user").optString(key))) {
                return player;
            }
        }
        return null;
    }

    /** The profile's fields, with collectionsInfo ("name@count|...") counted from the collections. */
    private static JSONObject user(JSONObject player) throws JSONException {
        // For example, playerItems holding 3 and friends holding 0 give 'playerItems@3|friends@0',
        // in the key order of the collections object.
        StringBuilder info = new StringBuilder();
        JSONObject collections = player.getJSONObject("collections");
        for (Iterator<String> it = collections.keys(); it.hasNext(); ) {
            String name = it.next();
            info.append(info.length() == 0 ? "" : "|").append(name).append('@').append(collections.getJSONArray(name).length());
        }
        // collectionsInfo is written into the stored user, and that same object is returned, not a
        // copy.
        return player.getJSONObject("user").put("collectionsInfo", info.toString());
    }

    private static JSONArray collection(JSONObject player, String name) throws JSONException {
        JSONObject collections = player.getJSONObject("collections");
        if (!collections.has(name)) {
            collections.put(name, new JSONArray());
        }
        return collections.getJSONArray(name);
    }

    private static String uidOf(JSONObject player) throws JSONException {
        return player.getJSONObject("user").getString("uid");
    }

    /**
     * A player without a name gives "".
     */
    private static String nameOf(JSONObject player) throws JSONException {
        return player.getJSONObject("user").optString("name");
    }

    // ---------------------------------------------------------------- items

    /** A new item of the class (simple name) in the player's collection of that class. */
    private JSONObject add(JSONObject player, String className, String itemId) throws JSONException {
        // Item uids share the counter with the other ids, for example I1005.
        JSONObject item = obj("className", className, "uid", "I" + nextUid++, "itemId", itemId);
        // The collection is the class name with a lower-case first letter plus 's': PlayerBuilding
        // gives playerBuildings, Friend gives friends, TavernHero gives tavernHeros.
        collection(player, Character.toLowerCase(className.charAt(0)) + className.substring(1) + "s").put(item);
        // Only the acting player's new items are reported; an item added to another player is not
        // in this reply.
        if (player == me) {
            added.put(item);
        }
        return item;
    }

    /**
     * Adds the item to updated once, compared by identity, so an item changed twice in one action
     * is listed once. It does not look at added; give checks that itself.
     */
    private JSONObject changed(JSONObject item) throws JSONException {
        for (int i = 0; i < updated.length(); i++) {
            if (updated.get(i) == item) {
                return item;
            }
        }
        updated.put(item);
        return item;
    }

    /** The player's item with the uid (or, where useItemId, with that itemId), or a failure. */
    private JSONObject item(JSONObject player, String key, boolean useItemId) throws JSONException {
        // Searches every collection in key order, and the first hit wins. With useItemId a spec id
        // matches as well, so when several items share a spec, whichever is found first is used. A
        // miss throws Fail rather than returning null.
        JSONObject collections = player.getJSONObject("collections");
        for (Iterator<String> it = collections.keys(); it.hasNext(); ) {
            JSONArray items = collections.getJSONArray(it.next());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (key.equals(item.optString("uid")) || (useItemId && key.equals(item.optString("itemId")))) {
                    return item;
                }
            }
        }
        throw new Fail(FAILED, "item does not exist@1");
    }

    /**
     * Finds the acting player's item whose uid is the value of the parameter key; an absent
     * parameter reads as "" and normally fails as 'item does not exist@1'.
     */
    private JSONObject mine(JSONObject p, String key) throws JSONException {
        return item(me, p.optString(key), false);
    }

    /**
     * Compares by identity, so the item must be the stored object from item() or a collection, not
     * a copy. An item that is not found is ignored without error.
     */
    private void remove(JSONObject player, JSONObject item) throws JSONException {
        JSONObject collections = player.getJSONObject("collections");
        for (Iterator<String> it = collections.keys(); it.hasNext(); ) {
            JSONArray items = collections.getJSONArray(it.next());
            for (int i = 0; i < items.length(); i++) {
                if (items.get(i) == item) {
                    items.remove(i);
                    // Only the acting player's removals are reported.
                    if (player == me) {
                        removed.put(item);
                    }
                    return;
                }
            }
        }
    }

    /** Adds num of a stacking item (PlayerItem, PlayerSoldier) with the spec id. */
    private void give(String className, String itemId, int num) throws JSONException {
        // An unknown spec fails before anything changes.
        if (!specs.containsKey(itemId)) {
            throw new Fail(FAILED, "no such item " + itemId + "@1");
        }
        // only the collection of the class holds the stack (a mail's attachment has the same itemId)
        JSONObject item = null;
        // Keeps the first stack with this itemId. For example, SoldierRecruitAction looks only in
        // playerSoldiers.
        for (JSONObject owned : list(collection(me, Character.toLowerCase(className.charAt(0)) + className.substring(1) + "s"))) {
            item = item == null && itemId.equals(owned.optString("itemId")) ? owned : item;
        }
        if (item == null) {
            // A new stack starts at 0 and is reported as added; the line below brings it to num.
            item = add(me, className, itemId).put("number", 0);
        }
        // For example, a stack of 3 with num 2 becomes 5. A num of 0 is not refused, so it can
        // leave a new stack holding 0.
        item.put("number", item.optInt("number") + num);
        // A stack created in this same action is already in added with its final number, so it is
        // not listed as updated too.
        if (!isIn(added, item)) {
            changed(item);
        }
    }

    /** Takes num of the item with the uid or spec id; it is removed when none is left. */
    private JSONObject take(String key, int num) throws JSONException {
        // Matches by uid or by spec id. An item without a number counts as 1, so non-stacking
        // items are taken whole. For example, number 5 with num 2 leaves 3 and is reported
        // updated, while number 2 with num 2 removes the item.
        JSONObject item = item(me, key, true);
        // Asking for more than is held fails before any change.
        if (item.optInt("number", 1) < num) {
            throw new Fail(FAILED, "not enough items@1");
        }
        item.put("number", item.optInt("number", 1) - num);
        // At 0 or below, the item is removed and reported in removed rather than kept with number
        // 0.
        if (item.getInt("number") <= 0) {
            remove(me, item);
        } else {
            changed(item);
        }
        // The item is returned even when removed, so callers can still read its itemId.
        return item;
    }

    private static boolean isIn(JSONArray list, Object o) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.get(i) == o) {
                return true;
            }
        }
        return false;
    }

    private JSONObject spec(String id) throws JSONException {
        // An unknown id gives an empty object, so the callers' optInt defaults apply. For example,
        // a building upgrade then takes 60 seconds and a sale gives 0 gold.
        JSONObject spec = specs.get(id);
        return spec != null ? spec : new JSONObject();
    }

    private JSONObject profile() throws JSONException {
        return me.getJSONObject("user");
    }

    /**
     * A missing field counts as 0. value may be negative, as when points are spent, and nothing
     * here keeps the total from going below 0.
     */
    private void addTo(String field, int value) throws JSONException {
        profile().put(field, profile().optInt(field) + value);
    }

    /**
     * Empty parts are dropped, so "" gives an empty list and 'a||b' gives [a, b]. The separator is
     * a regular expression, so a bar must be written as "\\|".
     */
    private static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split(separator)) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- actions

    /** Answers one message of the action batch; the wire name is the action class's simple name. */
    private JSONObject action(String name, JSONObject p) throws JSONException {
        // lastUid survives between requests, so without a cookie the last session set is used.
        if (lastUid == null) {
            throw new Fail(FAILED, "not logged in");
        }
        // me is looked up for each message; a session uid whose player no longer exists fails
        // here.
        me = player(lastUid);
        p = p == null ? new JSONObject() : p;
        // These are new for each message, so one message's changes never appear in the next
        // message's reply.
        data = new JSONObject();
        added = new JSONArray();
        updated = new JSONArray();
        removed = new JSONArray();
        // Changes are made in place on the stored world. A Fail thrown partway leaves that
        // message's earlier changes applied and discards its data.
        answer(name, p);
        // Each successful action returns the whole profile, with collectionsInfo recounted after
        // the change.
        data.put("user", user(me));
        data.put("items", obj("added", added, "updated", updated, "removed", removed));
        return data;
    }

    private void answer(String name, JSONObject p) throws JSONException {
        JSONObject user = profile();
        // islandAction and prizeAction run first, so any name they handle never reaches the switch
        // below, even where the switch lists it.
        if (islandAction(name, p, user) || prizeAction(name, p, user)) {
            return;
        }
        switch (name) {
            // the start and the island's timers, and jobs that only read the profile
            case "LoginAfterDataAction":
                loginAfterData();
                break;
            // These are accepted without any change; the reply still carries the current profile
            // and empty item lists.
            case "LoginAction": case "RoutineAction":
            case "HeartbeatAction": case "SyncCollectionAction": case "CheckPVPAction":
            case "EnterShipAction": case "StopShipFightAction": case "CheckAttributeAction": case "RequestAttributeAction":
            case "GetCodeAction": case "ActivityPrizeAction": case "DailyPrizeAction": case "LoginPrizeAction":
            case "LoginTimePrizeAction": case "AnswerQuestionAction": case "MqqDailyPrizeAction": case "SqqDailyPrizeAction":
            case "CheckTaskConditionAction": case "QQAddPlatformFriendAction": case "QQFlushPlatformFriendsAction":
            case "QQFlushPlatformUserInfoAction":
                break;
            case "SyncActivityAction":
                // sys is sent exactly as it is stored in the world.
                data.put("sys", world.getJSONObject("sys"));
                break;
            case "SyncTimeAction":
                // serverTime is in milliseconds, and timeZone is the default zone's raw offset in
                // milliseconds, without daylight saving.
                data.put("serverTime", now()).put("timeZone", TimeZone.getDefault().getRawOffset());
                break;
            case "CheckNoticeAction": case "ActNoticeAction": {
                // The client's known notices are 'uid@modifyTime' entries joined by '|'. A notice
                // whose pair is missing, for example because its modifyTime changed, is sent
                // again.
                Set<String> known = new HashSet<>(split(p.optString("noticeIds"), "\\|"));
                JSONArray notices = world.getJSONArray("notices");
                for (int i = 0; i < notices.length(); i++) {
                    JSONObject notice = notices.getJSONObject(i);
                    if (!known.contains(notice.getString("uid") + "@" + notice.optLong("modifyTime"))) {
                        added.put(notice);
                    }
                }
                break;
            }
            case "RequestMessageAction": {
                // Messages from other players wait in the inbox array; they are sent once and the
                // inbox is then emptied.
                JSONArray inbox = me.optJSONArray("inbox");
                for (int i = 0; inbox != null && i < inbox.length(); i++) {
                    added.put(inbox.get(i));
                }
                me.put("inbox", new JSONArray());
                break;
            }
            case "SendPersonalMessageAction": case "SendNoticeAction": {
                // SendNotice has no receiver and goes to every player except the sender.
                // SendPersonal looks its receiver up by uid first, then by name.
                JSONObject receiver = name.startsWith("SendNotice") ? null : players.optJSONObject(p.optString("receiverId"));
                if (receiver == null && name.startsWith("SendPersonal")) {
                    receiver = find(p.optString("receiverId"), "name");
                    if (receiver == null) {
                        throw new Fail(FAILED, "receiver does not exist@1");
                    }
                }
                // Type 1 marks a broadcast notice and 3 a personal message; the value is used as
                // both typeId and channelId.
                int type = receiver == null ? 1 : 3;
                for (Iterator<String> it = players.keys(); it.hasNext(); ) {
                    JSONObject other = players.getJSONObject(it.next());
                    // The sender never receives its own message, so a personal message addressed
                    // to oneself reaches nobody.
                    if (other != me && (receiver == null || other == receiver)) {
                        other.append("inbox", obj("className", "PlayerMessage", "uid", "I" + nextUid++, "senderId", uidOf(me),
                                "senderName", nameOf(me), "msg", decode(p.optString("content")), "sendTime", now(),
                                "typeId", type, "channelId", type, "sqq", user.optInt("sqq")));
                    }
                }
                break;
            }
            case "CheckMailAction": {
                // Only mails not yet pushed are sent, and they are marked, so a later check skips
                // them.
                JSONArray mails = collection(me, "playerMails");
                for (int i = 0; i < mails.length(); i++) {
                    if (!mails.getJSONObject(i).optBoolean("hasPush")) {
                        added.put(mails.getJSONObject(i).put("hasPush", true));
                    }
                }
                break;
            }
            case "SetFightMsgNumAction":
                user.put("fightMsgNum", p.optInt("num"));
                break;
            case "SyncMacAction":
                user.put("mac", p.optString("mac"));
                break;
            case "PlayerRenameAction":
                if (find(p.optString("name"), "name") != null) {
                    throw new Fail(FAILED, "name taken@1");
                }
                // gender is read as a boolean. Renaming to one's current name also answers 'name
                // taken@1', because find matches the player itself.
                user.put("name", p.optString("name")).put("gender", p.optBoolean("gender"));
                break;
            case "HistoryGuideOverAction":
                user.put("isHistoryGuidOver", true);
                break;
            case "CloseTaskAction":
                user.put("closedTask", true);
                break;
            case "TradeFinishAction":
                // tradeGoldPrize is paid only while tradeStatus is 1; the status then becomes 2,
                // so a repeat does nothing.
                if (user.optInt("tradeStatus") == 1) {
                    addTo("gold", user.optInt("tradeGoldPrize"));
                    user.put("tradeStatus", 2).put("tradeFinishTime", 0);
                }
                break;
            case "ExchangeCodeAction":
                // This only checks that the code exists; nothing is given or used up.
                if (!world.getJSONObject("codes").has(p.optString("code"))) {
                    throw new Fail(FAILED, "code not valid@1");
                }
                break;
            case "QQUploadSessionAction":
                user.put("platformUid", p.optString("platformUid")).put("platformSid", p.optString("platformSid"));
                break;
            case "CheckMQQAction":
                // Both checks report the profile's sqq value as the level.
                data.put("mqqLevel", user.optInt("sqq"));
                break;
            case "CheckSQQAction":
                data.put("sqqLevel", user.optInt("sqq")).put("sqqType", 0).put("isCheckSucceed", true);
                break;
            // billing: unpaid, unless a test has set paid (see pay)
            case "PayAction": case "QQAddPayAction": case "PlayPayStartAction": case "PlayPayAction":
                pay(name, p);
                break;

            // buildings and islands
            case "BuildingBuildAction": {
                // The building spec must exist, and islandId must be the uid of one of the
                // player's items; otherwise the action answers 500 before anything is added.
                if (!specs.containsKey(p.optString("itemId"))) {
                    throw new Fail(FAILED, "no such building@1");
                }
                // item() is called here only for its check; its result is not used.
                item(me, p.optString("islandId"), false);
                // A new building starts at level 1 and status 1, with its output clock at now.
                add(me, "PlayerBuilding", p.optString("itemId")).put("islandId", p.optString("islandId"))
                        .put("local", p.optInt("local")).put("level", 1).put("status", 1).put("lastGetTime", now());
                break;
            }
            case "IslandBuildAction":
                if (!specs.containsKey(p.optString("itemId"))) {
                    throw new Fail(FAILED, "no such island@1");
                }
                // position is the island count after the add, as text; for example the second
                // island gets '2'.
                add(me, "PlayerIsland", p.optString("itemId")).put("position", "" + collection(me, "playerIslands").length());
                break;
            case "BuildingInlayAction": {
                JSONObject building = mine(p, "itemId");
                // One stone is taken first, so an unknown stone fails before the building changes.
                String stone = take(p.optString("stoneId"), 1).getString("itemId");
                JSONArray holes = building.optJSONArray("items") != null ? building.getJSONArray("items") : new JSONArray();
                // Each hole holds [stone spec id, time]. org.json's put at an index past the end
                // pads the gap with nulls.
                holes.put(p.optInt("local"), new JSONArray().put(stone).put(now()));
                changed(building.put("items", holes));
                break;
            }
            case "BuildingOutputAction":
                // Only lastGetTime is reset; no output is computed or given.
                changed(mine(p, "buildingId").put("lastGetTime", now()));
                break;
            case "BuildingOutputAllAction": {
                JSONArray buildings = collection(me, "playerBuildings");
                for (int i = 0; i < buildings.length(); i++) {
                    changed(buildings.getJSONObject(i).put("lastGetTime", now()));
                }
                break;
            }
            case "BuildingRemoveAction":
                remove(me, mine(p, "buildingId"));
                break;
            case "BuildingUpBeginAction": {
                JSONObject building = mine(p, "buildingId");
                // The level spec id joins the building's type and the next level; for example,
                // type 3 at level 2 reads BuildingSet-3-3. A missing spec gives 60 seconds.
                JSONObject set = spec("BuildingSet-" + spec(building.getString("itemId")).optInt("buildingTypeId")
                        + "-" + (building.optInt("level") + 1));
                // Status 2 marks an upgrade in progress. Finish and speed-up complete it at once,
                // whatever the time left.
                changed(building.put("status", 2).put("upFinishTime", now() + set.optInt("upLevelTime", 60) * 1000L));
                break;
            }
            case "BuildingUpCancelAction":
                // Cancel clears the timer and leaves the level unchanged.
                changed(mine(p, "buildingId").put("status", 1).put("upFinishTime", 0));
                break;
            case "BuildingUpFinishAction": case "BuildingUpSpeedAction": {
                JSONObject building = mine(p, "buildingId");
                changed(building.put("status", 1).put("upFinishTime", 0).put("level", building.optInt("level") + 1));
                break;
            }
            case "RemoveBuffAction":
                remove(me, mine(p, "buffUid"));
                break;

            // heroes and soldiers
            case "HeroFlushAction": {
                // Removes index 0 until the tavern is empty, because remove() deletes from this
                // same array.
                JSONArray tavern = collection(me, "tavernHeros");
                while (tavern.length() > 0) {
                    remove(me, tavern.getJSONObject(0));
                }
                // One tavern hero for each Hero spec, with every stat at its spec minimum, so the
                // list is the same on every flush.
                for (JSONObject hero : group("Hero")) {
                    add(me, "TavernHero", hero.getString("id")).put("name", hero.optString("name"))
                            .put("atk", hero.optInt("atkMin")).put("def", hero.optInt("defMin"))
                            .put("agile", hero.optInt("agileMin")).put("force", hero.optInt("forceMin"))
                            .put("growth", hero.optInt("initGrowth")).put("status", 0);
                }
                break;
            }
            case "HeroRecruitAction": {
                JSONObject tavern = mine(p, "heroId");
                remove(me, tavern);
                // The tavern entry is removed before the hero is added; a name parameter overrides
                // the tavern name. The hero starts with six empty equipment slots.
                add(me, "PlayerHero", tavern.getString("itemId"))
                        .put("name", p.optString("name", tavern.optString("name"))).put("level", 1).put("health", 100)
                        .put("baseAtk", tavern.optInt("atk")).put("baseDef", tavern.optInt("def"))
                        .put("baseAgile", tavern.optInt("agile")).put("baseForce", tavern.optInt("force"))
                        .put("growth", tavern.optInt("growth")).put("equips", new JSONArray(Arrays.asList("", "", "", "", "", "")));
                break;
            }
            case "HeroRemoveAction":
                remove(me, mine(p, "heroId"));
                break;
            case "HeroUpgradeAction": case "HeroGrowthUpAction": case "HeroStrengthAction": {
                JSONObject hero = mine(p, "heroId");
                // One counter per action, each raised by one; for example HeroGrowthUpAction takes
                // growth from 4 to 5.
                String field = name.equals("HeroUpgradeAction") ? "level" : name.equals("HeroGrowthUpAction") ? "growth" : "strengthTimes";
                changed(hero.put(field, hero.optInt(field) + 1));
                break;
            }
            case "RecoverInjureAction":
                changed(mine(p, "heroId").put("health", 100));
                break;
            case "RecoverInjureAllAction": {
                JSONArray heroes = collection(me, "playerHeros");
                for (int i = 0; i < heroes.length(); i++) {
                    changed(heroes.getJSONObject(i).put("health", 100));
                }
                break;
            }
            case "HeroDefenceAction":
                // heroIds is a '|'-joined list of uids. An unknown uid fails the message after the
                // heroes before it have been marked.
                for (String heroId : split(p.optString("heroIds"), "\\|")) {
                    changed(item(me, heroId, false).put("isDef", true));
                }
                break;
            case "PortionSoldierAction":
                // Entries are 'heroUid@count'; for example 'I1003@50' sets that hero's soldierNum
                // to 50. A missing count throws ArrayIndexOutOfBoundsException and a non-number
                // throws NumberFormatException, and either ends the whole request as a 500.
                for (String entry : split(p.optString("heroIds"), "\\|")) {
                    String[] parts = entry.split("@");
                    changed(item(me, parts[0], false).put("soldierNum", Integer.parseInt(parts[1])));
                }
                break;
            case "EquipItemAction": case "UnEquipItemAction": {
                JSONObject hero = mine(p, "heroId");
                // The slot at local gets the equipped item's uid, or "" when unequipping; the item
                // itself stays in its collection.
                JSONArray equips = hero.optJSONArray("equips") != null ? hero.getJSONArray("equips") : new JSONArray();
                String equip = name.startsWith("Equip") ? item(me, p.optString("itemId"), false).getString("uid") : "";
                changed(hero.put("equips", equips.put(p.optInt("local"), equip)));
                break;
            }
            case "SoldierRecruitAction":
                // give stacks soldiers in playerSoldiers. num is not clamped, so a missing num
                // adds 0.
                give("PlayerSoldier", p.optString("itemId"), p.optInt("num"));
                break;

            // items, mails, the shop, attributes and tasks
            case "BuyItemAction": case "BuyShopItemAction":
                // At least one is bought, even when num is 0 or missing.
                give("PlayerItem", p.optString("itemId"), Math.max(1, p.optInt("num")));
                break;
            case "SellItemAction": {
                // Gold is the spec's gold per unit times the count; for example, 3 of a spec with
                // gold 20 give 60. take runs first, so holding too few fails before any gold is
                // added.
                JSONObject item = take(p.optString("itemId"), Math.max(1, p.optInt("num")));
                addTo("gold", spec(item.getString("itemId")).optInt("gold") * Math.max(1, p.optInt("num")));
                break;
            }
            case "UseItemAction": case "MixItemAction":
                take(p.optString("itemId"), 1);
                break;
            case "ExchangeItemAction":
                // A collect suit takes all of its parts instead of the item itself; any other id
                // takes one of that item. Either way, one prize item is given.
                if (!takeSuit(p.optString("itemId"))) {
                    take(p.optString("itemId"), 1);
                }
                give("PlayerItem", p.optString("prizeId"), 1);
                break;
            case "InlayItemAction": case "UnInlayItemAction": {
                JSONObject item = mine(p, "itemId");
                JSONArray holes = item.optJSONArray("items") != null ? item.getJSONArray("items") : new JSONArray();
                // Inlay replaces every hole. stones is '|'-joined, and limit -1 keeps empty slots,
                // so 'I1|I2|' gives three holes, the last one empty; one of each stone is taken.
                // Uninlay blanks only the hole at local.
                if (name.startsWith("Inlay")) {
                    holes = new JSONArray();
                    for (String stone : p.optString("stones").split("\\|", -1)) {
                        holes.put(stone.isEmpty() ? "" : take(stone, 1).getString("itemId"));
                    }
                } else {
                    holes.put(p.optInt("local"), "");
                }
                changed(item.put("items", holes));
                break;
            }
            case "SendMailAction": case "SendGMailAction": {
                // SendMail finds its receiver by name; SendGMail has no receiver and stores the
                // mail in world.gmMails.
                JSONObject receiver = name.equals("SendGMailAction") ? null : find(p.optString("receiverId"), "name");
                if (receiver == null && name.equals("SendMailAction")) {
                    // An unknown receiver fails before any attachment is taken.
                    throw new Fail(FAILED, "接收人不存在");
                }
                // One of the attachment is taken from the sender, and the mail carries its spec id
                // as itemId; with no attachment, itemId is "".
                String attachment = p.optString("itemId").isEmpty() ? "" : take(p.optString("itemId"), 1).getString("itemId");
                JSONObject mail = obj("title", decode(p.optString("title")), "content", decode(p.optString("content")),
                        "senderId", uidOf(me), "senderName", nameOf(me), "sendTime", now(), "typeId", 1,
                        "hasRead", false, "hasPush", false);
                if (receiver != null) {
                    // The receiver's copy is a PlayerMail with its own uid. It is in this reply
                    // only when senders mail themselves.
                    JSONObject sent = add(receiver, "PlayerMail", attachment);
                    for (Iterator<String> it = mail.keys(); it.hasNext(); ) {
                        String key = it.next();
                        sent.put(key, mail.get(key));
                    }
                } else {
                    world.append("gmMails", mail);
                }
                break;
            }
            case "ReadMailAction":
                changed(mine(p, "mailId").put("hasRead", true));
                break;
            case "RemoveMailAction":
                // mailIds is '|'-joined, and each mail must exist.
                for (String mailId : split(p.optString("mailIds"), "\\|")) {
                    remove(me, item(me, mailId, false));
                }
                break;
            case "AcceAttachmentAction": {
                JSONObject mail = mine(p, "mailId");
                // An attachment is claimed once: its spec is given as a PlayerItem, and the mail's
                // itemId is then cleared.
                if (mail.optString("itemId").isEmpty()) {
                    throw new Fail(FAILED, "no attachment@1");
                }
                give("PlayerItem", mail.getString("itemId"), 1);
                changed(mail.put("itemId", ""));
                break;
            }
            case "RequestShopAction": {
                // The whole shop list goes out as added items on every request.
                JSONArray shop = world.getJSONArray("shopItems");
                for (int i = 0; i < shop.length(); i++) {
                    added.put(shop.getJSONObject(i));
                }
                break;
            }
            case "AssignPointAndInlayAction": {
                int power = p.optInt("power"), polity = p.optInt("polity");
                // power and polity together must not exceed attrPoint; for example, 5 points allow
                // power 3 and polity 2.
                if (power + polity > user.optInt("attrPoint")) {
                    throw new Fail(FAILED, "not enough points@1");
                }
                addTo("power", power);
                addTo("polity", polity);
                addTo("attrPoint", -power - polity);
                break;
            }
            case "TaskExeAction":
                // The task is found by uid or by task spec id; status 1 marks it running.
                changed(item(me, p.optString("taskId"), true).put("status", 1));
                break;
            case "TaskUpSpeedAction":
                changed(mine(p, "taskId").put("compTime", now()));
                break;
            case "TaskCompleteAction": {
                // The task is removed, and its spec's taskGold and taskExp are added, 0 each when
                // absent.
                JSONObject task = mine(p, "taskId");
                remove(me, task);
                addTo("gold", spec(task.getString("itemId")).optInt("taskGold"));
                addTo("exp", spec(task.getString("itemId")).optInt("taskExp"));
                break;
            }
            case "TaskRemoveAction":
                remove(me, mine(p, "taskId"));
                break;

            // fights
            case "FightCancelAction":
                remove(me, mine(p, "fightId"));
                break;
            case "DeclareWarAction":
                // This only checks that the target exists; no fight is created.
                player(p.optString("targetUid"));
                break;
            case "RequestRankingAction": {
                List<JSONObject> all = new ArrayList<>();
                for (Iterator<String> it = players.keys(); it.hasNext(); ) {
                    all.add(players.getJSONObject(it.next()).getJSONObject("user"));
                }
                // Highest level first. List.sort is stable, so equal levels keep the players' key
                // order.
                all.sort((a, b) -> b.optInt("level") - a.optInt("level"));
                JSONArray ranking = new JSONArray();
                // pageNum starts at 1 and pageSize defaults to 10. For example, page 2 of size 10
                // gives entries 10 to 19, and a page past the end is empty.
                int size = Math.max(1, p.optInt("pageSize", 10)), from = Math.max(0, p.optInt("pageNum") - 1) * size;
                for (int i = from; i < Math.min(all.size(), from + size); i++) {
                    ranking.put(obj("userUid", all.get(i).getString("uid"), "name", all.get(i).optString("name"),
                            "val", all.get(i).optInt("level"), "sqq", all.get(i).optInt("sqq")));
                }
                data.put("ranking", ranking);
                break;
            }
            default:
                // Names not in this switch go on to social and then alliance; only when neither
                // knows the name does it answer 404.
                if (!social(name, p, user)) {
                    throw new Fail(UNKNOWN, "unknown action " + name);
                }
        }
    }

    /**
     * The specs whose group field equals the name, in the HashMap's unspecified order.
     */
    private List<JSONObject> group(String group) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject spec : specs.values()) {
            if (group.equals(spec.optString("group"))) {
                list.add(spec);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- friends, alliances, the world map

    private boolean social(String name, JSONObject p, JSONObject user) throws JSONException {
        switch (name) {
            case "AddFriendAction": {
                JSONObject target = player(p.optString("targetUid"));
                // Adding oneself or an existing friend fails; a friend entry is found by its own
                // uid or by friendId.
                if (target == me || friend(uidOf(target)) != null) {
                    throw new Fail(FAILED, "already a friend@1");
                }
                // The friendship is one-sided: only the adder gets a Friend item, and the target
                // is told by a type 8 mail.
                friendFields(add(me, "Friend", "Friend"), target);
                friendRequestMail(target);
                return true;
            }
            case "RemoveFriendAction": {
                // friendId may be the Friend item's uid or the friend's player uid.
                JSONObject friend = friend(p.optString("friendId"));
                if (friend == null) {
                    throw new Fail(FAILED, "not a friend@1");
                }
                remove(me, friend);
                return true;
            }
            case "RefreshFriendAction":
                // friendId is '@'-joined here. Unknown entries and friends whose player is gone
                // are skipped rather than failing.
                for (String uid : split(p.optString("friendId"), "@")) {
                    JSONObject friend = friend(uid);
                    if (friend != null && players.has(friend.optString("friendId"))) {
                        // Copies the friend's current name, level and other fields into the entry.
                        changed(friendFields(friend, players.getJSONObject(friend.getString("friendId"))));
                    }
                }
                return true;
            case "HelpBuildingUpAction": case "StealResourceAction": {
                // Marks another player's building with the actor's uid under helpers or stealers.
                // Each repeat appends the uid again, and nothing goes into this reply's items.
                JSONObject building = item(player(p.optString("targetUid")), p.optString("buildingId"), false);
                building.append(name.startsWith("Help") ? "helpers" : "stealers", uidOf(me));
                return true;
            }
            case "InfoViewAction":
                data.put("view", row(player(p.optString("infoId"))));
                return true;
            case "PushPlayerAction": case "SearchAction": case "SearchItemAction": {
                JSONArray rows = new JSONArray();
                // val is URL-decoded. SearchAction matches names containing it, so an empty val
                // matches everyone; PushPlayerAction lists every other player; SearchItemAction
                // lists the owners of itemId in playerItems.
                String text = decode(p.optString("val"));
                for (Iterator<String> it = players.keys(); it.hasNext(); ) {
                    JSONObject other = players.getJSONObject(it.next());
                    boolean match = name.equals("SearchAction") ? nameOf(other).contains(text)
                            : name.equals("PushPlayerAction") ? other != me : owns(other, p.optString("itemId"));
                    if (match) {
                        rows.put(row(other));
                    }
                }
                data.put("search", rows);
                return true;
            }
            case "RequestIslandInfoAction": {
                JSONObject target = player(p.optString("targetUid"));
                String islandUid = p.optString("islandUid");
                // An empty islandUid sends all of the target's islands and buildings; otherwise it
                // sends one island and the buildings whose islandId matches it.
                for (JSONObject island : list(collection(target, "playerIslands"))) {
                    if (islandUid.isEmpty() || islandUid.equals(island.getString("uid"))) {
                        added.put(island);
                    }
                }
                for (JSONObject building : list(collection(target, "playerBuildings"))) {
                    if (islandUid.isEmpty() || islandUid.equals(building.optString("islandId"))) {
                        added.put(building);
                    }
                }
                data.put("sqqLevel", target.getJSONObject("user").optInt("sqq"));
                return true;
            }
            case "RequestMapAction": case "SyncMapAction":
                // SyncMap's list is '|'-joined and RequestMap's '@'-joined; the part of each entry
                // before the first '@' is the block corner 'x-y'.
                for (String area : split(p.optString("areaUids"), name.equals("SyncMapAction") ? "\\|" : "@")) {
                    added.put(area(area.split("@")[0]));
                }
                return true;
            case "MoveIslandAction": case "MoveIslandXYAction": {
                String xy = p.optString("xy");
                // With no xy given, this tries 1-1, 3-1 and so on up to 59-1, then 1-3 and onward
                // (odd coordinates, 30 to a row) until no player holds the place; for example, i =
                // 31 gives 3-3.
                for (int i = 0; xy.isEmpty(); i++) {
                    String free = (1 + 2 * (i % 30)) + "-" + (1 + 2 * (i / 30));
                    xy = find(free, "XY") == null ? free : "";
                }
                // A given xy that is already held, even by the actor, fails.
                if (find(xy, "XY") != null) {
                    throw new Fail(FAILED, "position taken@1");
                }
                user.put("XY", xy);
                return true;
            }
            case "CollectResAction":
                // The first resource at xy becomes the actor's, replacing any earlier owner, and
                // its xy is appended to the actor's resXY on every collect.
                for (JSONObject res : list(world.getJSONArray("resources"))) {
                    if (res.getString("xy").equals(p.optString("xy"))) {
                        res.put("ownerUid", uidOf(me)).put("ownerName", nameOf(me)).put("outTime", now());
                        user.append("resXY", res.getString("xy"));
                        return true;
                    }
                }
                throw new Fail(FAILED, "no resource there@1");
            default:
                // Names that social does not know are passed on to alliance.
                return alliance(name, p, user);
        }
    }

    /** The friends and mails, which the login leaves out (GameLoop.loadProfileData(true)), come with LoginAfterDataAction. */
    private void loginAfterData() throws JSONException {
        for (JSONObject friend : list(collection(me, "friends"))) {
            added.put(friend);
        }
        for (JSONObject mail : list(collection(me, "playerMails"))) {
            // Every mail is sent and marked pushed, so CheckMailAction will not send it again.
            added.put(mail.put("hasPush", true));
        }
    }

    /** The mail (type 8, content uid@name) that tells an added player who added them. */
    private void friendRequestMail(JSONObject target) throws JSONException {
        // The mail is added to the target's collection, so it is not in this reply unless the
        // target is the actor.
        add(target, "PlayerMail", "").put("typeId", 8).put("content", uidOf(me) + "@" + nameOf(me)).put("title", "")
                .put("senderId", uidOf(me)).put("senderName", nameOf(me)).put("sendTime", now())
                .put("hasRead", false).put("hasPush", false);
    }

    private JSONObject friend(String uid) throws JSONException {
        for (JSONObject friend : list(collection(me, "friends"))) {
            // A friend entry matches by its item uid or by friendId.
            if (uid.equals(friend.getString("uid")) || uid.equals(friend.optString("friendId"))) {
                return friend;
            }
        }
        return null;
    }

    private static JSONObject friendFields(JSONObject friend, JSONObject player) throws JSONException {
        JSONObject user = player.getJSONObject("user");
        // refreshTime records when these fields were copied.
        return friend.put("friendId", user.getString("uid")).put("name", user.optString("name"))
                .put("level", user.optInt("level")).put("islandLevel", user.optInt("islandLevel"))
                .put("gender", user.optBoolean("gender")).put("sqqLevel", user.optInt("sqq")).put("refreshTime", now());
    }

    /** One player as the "@"-joined row of search and info answers: uid@name@level@islandLevel@allianceName@XY@sqq. */
    private static String row(JSONObject player) throws JSONException {
        JSONObject user = player.getJSONObject("user");
        // For example, 'P1000@Hero@5@2@@3-1@0' for a player without an alliance; absent fields
        // give "" or 0.
        return String.join("@", user.getString("uid"), user.optString("name"), "" + user.optInt("level"),
                "" + user.optInt("islandLevel"), user.optString("allianceName"), user.optString("XY"), "" + user.optInt("sqq"));
    }

    private boolean owns(JSONObject player, String itemId) throws JSONException {
        // Only playerItems is searched, by spec id.
        for (JSONObject item : list(collection(player, "playerItems"))) {
            if (itemId.equals(item.optString("itemId"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        // Each element must be an object, or getJSONObject throws JSONException. The list holds
        // the references, so callers can remove from the array while walking it without skipping
        // elements.
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** The 6x6 block of the world map whose corner is the uid "x-y", with the islands and resources on it. */
    private JSONObject area(String uid) throws JSONException {
        // For example, uid '6-12' covers x 6 to 11 and y 12 to 17. A uid without two numbers
        // throws, which ends the request as a 500.
        int x = Integer.parseInt(uid.split("-")[0]), y = Integer.parseInt(uid.split("-")[1]);
        JSONObject area = obj("className", "Area", "uid", uid, "changeTime", now());
        for (Iterator<String> it = players.keys(); it.hasNext(); ) {
            JSONObject user = players.getJSONObject(it.next()).getJSONObject("user");
            // The arrays run in parallel: the i-th entry of each belongs to the i-th player found.
            if (inBlock(user.optString("XY"), x, y)) {
                area.append("userUids", user.getString("uid")).append("userXY", user.getString("XY"))
                        .append("names", user.optString("name")).append("levels", user.optInt("level"))
                        .append("islandLevels", user.optInt("islandLevel")).append("ganders", user.optBoolean("gender"))
                        .append("islandNums", collection(players.getJSONObject(user.getString("uid")), "playerIslands").length())
                        .append("unfightEnd", 0);
            }
        }
        for (JSONObject res : list(world.getJSONArray("resources"))) {
            if (inBlock(res.getString("xy"), x, y)) {
                area.append("resXY", res.getString("xy")).append("resId", res.getString("resId"))
                        .append("resOwnerUid", res.optString("ownerUid")).append("resOwnerName", res.optString("ownerName"))
                        .append("resOutTime", res.optLong("outTime")).append("resUnfightEnd", 0).append("resFightEnd", 0);
            }
        }
        // Keys with no entry are still sent as empty arrays, so every key is always present.
        for (String key : new String[] {"userUids", "userXY", "names", "levels", "islandLevels", "ganders", "islandNums",
                "unfightEnd", "resXY", "resId", "resOwnerUid", "resOwnerName", "resOutTime", "resUnfightEnd", "resFightEnd"}) {
            if (!area.has(key)) {
                area.put(key, new JSONArray());
            }
        }
        return area;
    }

    private static boolean inBlock(String xy, int x, int y) {
        // xy must be 'x-y'; anything else, "" included, counts as outside. A part that is not a
        // number throws NumberFormatException.
        String[] parts = xy.split("-");
        if (parts.length != 2) {
            return false;
        }
        int px = Integer.parseInt(parts[0]), py = Integer.parseInt(parts[1]);
        return px >= x && px < x + 6 && py >= y && py < y + 6;
    }

    private boolean alliance(String name, JSONObject p, JSONObject user) throws JSONException {
        // Alliances live in world.alliances, keyed by their A uid.
        JSONObject alliances = world.getJSONObject("alliances");
        switch (name) {
            case "AllianceCreateAction": {
                // A player already in an alliance cannot create one; the name is URL-decoded and
                // must not be taken.
                if (!user.optString("allianceUid").isEmpty()) {
                    throw new Fail(FAILED, "already in an alliance@1");
                }
                refuseTakenAllianceName(alliances, decode(p.optString("name")));
                // The creator joins at position 1, and the member, application, log and message
                // lists start empty.
                String uid = "A" + nextUid++;
                alliances.put(uid, obj("uid", uid, "name", decode(p.optString("name")), "icon", p.optInt("icon"),
                        "country", p.optString("country"), "level", 1, "honer", 0, "declaration", "",
                        "leaderUid", uidOf(me), "leaderName", nameOf(me), "members", new JSONArray(),
                        "applications", new JSONArray(), "logs", new JSONArray(), "msgs", new JSONArray()));
                join(alliances.getJSONObject(uid), me, 1);
                return true;
            }
            case "AllianceApplyAction": {
                JSONObject alliance = alliance(p.optString("allianceUid"));
                // Applying twice adds two entries. The application's uid is the applicant's uid,
                // which drop matches through userUid.
                alliance.getJSONArray("applications").put(obj("className", "AllianceApplication", "uid", uidOf(me),
                        "userUid", uidOf(me), "name", nameOf(me), "level", user.optInt("level"),
                        "shipLevel", user.optInt("shipLevel"), "applyTime", now()));
                return true;
            }
            case "CancelApplyAction":
                // Withdraws the actor's first application from every alliance.
                for (Iterator<String> it = alliances.keys(); it.hasNext(); ) {
                    drop(alliances.getJSONObject(it.next()).getJSONArray("applications"), uidOf(me));
                }
                return true;
            case "AllowApplicationAction": case "RefuseApplicationAction": {
                // Acts on the actor's own alliance. The application is dropped in both cases, and
                // Allow adds the applicant at position 3.
                JSONObject alliance = alliance(user.optString("allianceUid"));
                if (drop(alliance.getJSONArray("applications"), p.optString("userUid")) == null) {
                    throw new Fail(FAILED, "no such application@1");
                }
                if (name.startsWith("Allow")) {
                    join(alliance, player(p.optString("userUid")), 3);
                }
                return true;
            }
            case "AllianceDissolveAction": case "LeaveAction": {
                JSONObject alliance = alliance(user.optString("allianceUid"));
                // Dissolve acts on the actor. Leave removes the actor when self is true or
                // targetUid is empty, and the target otherwise; for example, LeaveAction with
                // targetUid P1002 and no self removes P1002.
                String leaver = p.optBoolean("self", !name.startsWith("Leave")) || p.optString("targetUid").isEmpty()
                        ? uidOf(me) : p.optString("targetUid");
                // Dissolve drops every member and clears their alliance fields. The loop walks a
                // list built from the array, so drop's edits to the array do not disturb it.
                for (JSONObject member : list(alliance.getJSONArray("members"))) {
                    if (name.startsWith("AllianceDissolve") || member.getString("userUid").equals(leaver)) {
                        drop(alliance.getJSONArray("members"), member.getString("userUid"));
                        player(member.getString("userUid")).getJSONObject("user").put("allianceUid", "").put("allianceName", "");
                    }
                }
                // An alliance left without members is deleted, whichever action emptied it.
                if (alliance.getJSONArray("members").length() == 0) {
                    alliances.remove(alliance.getString("uid"));
                }
                return true;
            }
            case "AllianceListAction": case "AllianceSearchAction": {
                JSONArray rows = new JSONArray();
                for (Iterator<String> it = alliances.keys(); it.hasNext(); ) {
                    JSONObject a = alliances.getJSONObject(it.next());
                    // name is a substring filter, so an empty name lists every alliance. Each row
                    // is uid@name@level@members@leader@country@icon@honer@declaration.
                    if (a.getString("name").contains(decode(p.optString("name")))) {
                        rows.put(String.join("@", a.getString("uid"), a.getString("name"), "" + a.optInt("level"),
                                "" + a.getJSONArray("members").length(), a.optString("leaderName"), a.optString("country"),
                                "" + a.optInt("icon"), "" + a.optInt("honer"), a.optString("declaration")));
                    }
                }
                data.put("alliances", rows);
                return true;
            }
            case "RequestElveDor": case "RequestMembersAction": {
                JSONObject alliance = alliance(p.optString("allianceUid"));
                if (name.equals("RequestElveDor")) {
                    // The alliance goes out as a copy without its member, application, log and
                    // message lists, with memberCount added; the members follow as separate items.
                    JSONObject item = new JSONObject(alliance.toString()).put("className", "Alliance")
                            .put("memberCount", alliance.getJSONArray("members").length());
                    for (String key : new String[] {"members", "applications", "logs", "msgs"}) {
                        item.remove(key);
                    }
                    added.put(item);
                }
                for (JSONObject member : list(alliance.getJSONArray("members"))) {
                    added.put(member);
                }
                return true;
            }
            case "RequestApplicationsAction":
                for (JSONObject application : list(alliance(user.optString("allianceUid")).getJSONArray("applications"))) {
                    added.put(application);
                }
                return true;
            case "RequestAllianceLogAction":
                // Log lines are 'time|1|name', as join writes them.
                data.put("allianceLog", alliance(user.optString("allianceUid")).getJSONArray("logs"));
                return true;
            case "CheckAllianceMsgAction": {
                JSONArray rows = new JSONArray();
                // A player without an alliance gets an empty list rather than a failure.
                if (alliances.has(user.optString("allianceUid"))) {
                    long since = p.optLong("lastCheckTime");
                    JSONArray msgs = alliance(user.optString("allianceUid")).getJSONArray("msgs");
                    for (int i = 0; i < msgs.length(); i++) {
                        // Each message ends in '@time'. Only messages newer than lastCheckTime are
                        // sent; that value is 0 when absent, so then all are sent.
                        String msg = msgs.getString(i);
                        if (Long.parseLong(msg.substring(msg.lastIndexOf('@') + 1)) > since) {
                            rows.put(msg);
                        }
                    }
                }
                data.put("allianceMsg", rows);
                return true;
            }
            case "SendAllianceMsgAction":
                // The row is uid@name@sqq@content@time. Any '@' in the content becomes a space, so
                // the time stays the last field that CheckAllianceMsg parses.
                alliance(user.optString("allianceUid")).getJSONArray("msgs").put(String.join("@", uidOf(me), nameOf(me),
                        "" + user.optInt("sqq"), decode(p.optString("content")).replace("@", " "), "" + now()));
                return true;
            case "UpdateDeclarationAction":
                alliance(user.optString("allianceUid")).put("declaration", decode(p.optString("content")));
                return true;
            case "RequestSelfMemberAction": case "ChangePositionAction": case "DevoteHonerAction":
            case "GetAllianceGoldAction": case "WishAction": {
                JSONObject alliance = alliance(user.optString("allianceUid"));
                // ChangePosition acts on targetUid and the others act on the actor; if several
                // members match, the last is kept.
                String uid = name.equals("ChangePositionAction") ? p.optString("targetUid") : uidOf(me);
                JSONObject member = null;
                for (JSONObject m : list(alliance.getJSONArray("members"))) {
                    member = m.getString("userUid").equals(uid) ? m : member;
                }
                if (member == null) {
                    throw new Fail(FAILED, "not a member@1");
                }
                if (name.equals("ChangePositionAction")) {
                    member.put("position", p.optInt("position"));
                } else if (name.equals("DevoteHonerAction")) {
                    // Devotion takes num (at least 1) of the item named by itemUid, then adds that
                    // same count to the member's devoteHoner and to the alliance's honer; for
                    // example, num 3 adds 3 to each.
                    take(p.optString("itemUid"), Math.max(1, p.optInt("num")));
                    member.put("devoteHoner", member.optInt("devoteHoner") + Math.max(1, p.optInt("num")));
                    alliance.put("honer", alliance.optInt("honer") + Math.max(1, p.optInt("num")));
                } else if (name.equals("GetAllianceGoldAction")) {
                    // The gold is added as asked; no alliance funds are checked or reduced.
                    addTo("gold", p.optInt("num"));
                    member.put("receiveGold", member.optInt("receiveGold") + p.optInt("num"));
                } else if (name.equals("WishAction")) {
                    // Each wish raises the count by one and stamps wishingDate.
                    member.put("wishingTimes", member.optInt("wishingTimes") + 1).put("wishingDate", now());
                }
                // The changed member goes out as an added item.
                added.put(member);
                return true;
            }
            default:
                // false lets answer() reply 404 for the name.
                return false;
        }
    }

    private JSONObject alliance(String uid) throws JSONException {
        JSONObject alliance = world.getJSONObject("alliances").optJSONObject(uid);
        if (alliance == null) {
            throw new Fail(FAILED, "alliance does not exist@1");
        }
        return alliance;
    }

    /**
     * Adds the member entry, copies the alliance's uid and name into the player's profile, and
     * logs 'time|1|name'.
     */
    private void join(JSONObject alliance, JSONObject player, int position) throws JSONException {
        alliance.getJSONArray("members").put(obj("className", "AllianceMember", "uid", uidOf(player),
                "userUid", uidOf(player), "name", nameOf(player), "allianceUid", alliance.getString("uid"),
                "position", position, "devoteHoner", 0, "weekHoner", 0, "receiveGold", 0, "wishingTimes", 0));
        player.getJSONObject("user").put("allianceUid", alliance.getString("uid")).put("allianceName", alliance.getString("name"));
        alliance.getJSONArray("logs").put(now() + "|1|" + nameOf(player));
    }

    /** Removes the entry whose userUid is the uid; returns it, or null. */
    private static JSONObject drop(JSONArray entries, String uid) throws JSONException {
        // Only the first entry with a matching userUid is removed; JSONArray.remove returns the
        // removed element.
        for (int i = 0; i < entries.length(); i++) {
            if (uid.equals(entries.getJSONObject(i).optString("userUid"))) {
                return (JSONObject) entries.remove(i);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- the gift panel's prizes (issue 16)

    /**
     * Gives the prizes of the gift panel: the daily prize's gold (its time marked), the login
     * prize's box (Box-34, counted) and an online-time prize's box by its level (1–3: Box-35 to
     * Box-37); false for any other action.
     */
    private boolean prizeAction(String name, JSONObject p, JSONObject user) throws JSONException {
        switch (name) {
            case "DailyPrizeAction":
                // dailyPrizeTime is only stamped here; the 100 gold is added on every call.
                user.put("dailyPrizeTime", now());
                addTo("gold", 100);
                return true;
            case "LoginPrizeAction":
                // Box-34 must be a spec, or give fails before loginPrizeTimes is raised.
                give("PlayerItem", "Box-34", 1);
                addTo("loginPrizeTimes", 1);
                return true;
            case "LoginTimePrizeAction":
                // level is clamped to 1 to 3: level 2 gives Box-36, 0 or a missing level gives
                // Box-35, and 9 gives Box-37.
                give("PlayerItem", "Box-" + (34 + Math.max(1, Math.min(3, p.optInt("level")))), 1);
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- the island's own actions (issue 11)

    /**
     * Answers the login mark, the normal NPC's reward, tasks, hero training and the fights' course;
     * false for any other action. A fight goes out with status 1 and arrives at begin, when FightEnd
     * fights it (status 2, won, with the report the battle viewer shows: hero rows uid, soldiers,
     * left, recovered, hero, exp, hero spec); its heroes are home at end, when
     * UpdateFightAndHeroStatus closes it (status 3).
     */
    private boolean islandAction(String name, JSONObject p, JSONObject user) throws JSONException {
        switch (name) {
            case "LoginDataAction":
                // the client keeps lastLoginTime as GameLoop.timeMark and takes another mac for a second login
                user.put("mac", "" + user.optLong("lastLoginTime"));
                return true;
            case "RequestNormalNPCAction": {
                // sys.normalNPC is "itemId@count@…@key"; the claim is marked in the profile item
                // "<uid>normalNPC" (level3 = key), which hides the NPC on the client
                String[] npc = world.getJSONObject("sys").optString("normalNPC").split("@");
                JSONObject mark = null;
                for (JSONObject profile : list(collection(me, "profiles"))) {
                    mark = profile.optString("uid").equals(uidOf(me) + "normalNPC") ? profile : mark;
                }
                // A reward can be claimed again only when the key in sys.normalNPC differs from
                // the one stored in level3.
                if (npc.length < 4 || (mark != null && npc[3].equals(mark.optString("level3")))) {
                    throw new Fail(FAILED, "no reward to claim@1");
                }
                // npc[0] is the spec id and npc[1] the count. A count that is not a number throws
                // NumberFormatException and ends the request as a 500.
                give("PlayerItem", npc[0], Integer.parseInt(npc[1]));
                if (mark == null) {
                    mark = add(me, "Profile", "Profile").put("uid", uidOf(me) + "normalNPC");
                } else {
                    changed(mark);
                }
                mark.put("level3", npc[3]);
                return true;
            }
            case "TaskAddAction": {
                int count = 0;
                // taskId is '@'-joined. Unknown ids are skipped, and only a list with no known id
                // fails.
                for (String taskId : split(p.optString("taskId"), "@")) {
                    if (specs.containsKey(taskId)) {
                        add(me, "PlayerTask", taskId).put("status", 0);
                        count++;
                    }
                }
                if (count == 0) {
                    throw new Fail(FAILED, "no such task@1");
                }
                return true;
            }
            case "HeroTrainBeginAction": case "HeroTrainCancelAction": {
                // Begin trains for at least 1 hour (1 by default), and Cancel uses 0, which clears
                // the status and the finish time. For example, 2 hours give status 5 and a
                // trainFinishTime of now plus 7 200 000 ms.
                int hour = name.equals("HeroTrainBeginAction") ? Math.max(1, p.optInt("hour", 1)) : 0;
                for (String heroId : split(p.optString("heroIds"), "\\|")) {
                    changed(item(me, heroId, false).put("status", hour == 0 ? 0 : 5).put("trainHour", hour)
                            .put("trainFinishTime", hour == 0 ? 0 : now() + hour * 3600000L));
                }
                return true;
            }
            case "HeroTrainFinishAction":
                for (JSONObject hero : list(collection(me, "playerHeros"))) {
                    // Only heroes whose training time has passed go back to status 0; the others
                    // keep training.
                    if (hero.optInt("status") == 5 && hero.optLong("trainFinishTime") <= now()) {
                        changed(hero.put("status", 0).put("trainFinishTime", 0).put("trainHour", 0));
                    }
                }
                return true;
            case "FightBeginPVEAction": case "FightBeginPVPAction": {
                boolean pve = name.equals("FightBeginPVEAction");
                // Every named hero must be in playerHeros; fewer rows than names fails, as with
                // 'I1|I9' when only I1 is owned, or when the same uid is named twice.
                JSONArray heros = reportRows(me, p.optString("heros"));
                if (heros.length() < split(p.optString("heros"), "\\|").size()) {
                    throw new Fail(FAILED, "hero does not exist@1");
                }
                // Travel is the NPC group's spendTime in seconds (60 when absent), and PvP always
                // takes 60 s. begin is now plus travel and end now plus twice travel; for example,
                // 90 s puts begin 90 s and end 180 s ahead.
                long travel = (pve ? spec(p.optString("npcGroupId")).optInt("spendTime", 60) : 60) * 1000L;
                JSONObject fight = null;
                if (pve) {
                    // the ghost ship (type 1) is one fight, whose ship level rises with each win
                    for (JSONObject old : list(collection(me, "fightPVEs"))) {
                        fight = p.optInt("typeId") == 1 && old.optInt("typeId") == 1 ? changed(old) : fight;
                    }
                    fight = (fight != null ? fight : add(me, "FightPVE", "FightPVE")).put("npcGroupId", p.optString("npcGroupId"))
                            .put("targetShipLevel", p.optInt("targetShipLevel")).put("auto", p.optBoolean("auto"));
                } else {
                    JSONObject target = player(p.optString("targetId"));
                    // A PvP fight copies the target's name and all of the target's heroes as
                    // report rows.
                    fight = add(me, "FightPVP", "FightPVP").put("targetUserId", uidOf(target)).put("targetName", nameOf(target))
                            .put("targetItemId", p.optString("targetItemId")).put("isSponsor", true)
                            .put("showTargetHeros", reportRows(target, ""));
                }
                fight.put("heros", heros).put("typeId", p.optInt("typeId")).put("status", 1)
                        .put("begin", now() + travel).put("end", now() + 2 * travel).put("win", false)
                        .put("haveLord", p.optBoolean("haveLord")).put("resxy", p.optString("resxy"));
                return true;
            }
            case "FightEndPVEAction": case "FightEndPVPAction": {
                JSONObject fight = mine(p, "fightId");
                // Each hero row's field at index 5 becomes the exp: the NPC group's heroExp, or 10
                // when absent, as for a PvP fight without an npcGroupId.
                int exp = spec(fight.optString("npcGroupId")).optInt("heroExp", 10);
                JSONArray heros = fight.getJSONArray("heros");
                for (int i = 0; i < heros.length(); i++) {
                    heros.getJSONArray(i).put(5, "" + exp);
                }
                // Each ghost-ship win raises shipLevel by one.
                if (fight.optInt("typeId") == 1) {
                    fight.put("shipLevel", fight.optInt("shipLevel") + 1);
                }
                // The fight is always won, with zero resources; end is kept when it is later than
                // now.
                changed(fight.put("status", 2).put("win", true).put("exp", exp).put("res", "0@0@0@0")
                        .put("end", Math.max(now(), fight.optLong("end"))));
                return true;
            }
            case "UpdateFightAndHeroStatusAction":
                // Status 3 closes the fight; the heroes' own status is not changed here.
                changed(mine(p, "fightId").put("status", 3));
                return true;
            default:
                return false;
        }
    }

    /** The report rows of the player's heroes with the "|"-joined uids (all of them when none are named). */
    private JSONArray reportRows(JSONObject player, String heroIds) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject hero : list(collection(player, "playerHeros"))) {
            // A hero is included once, however often its uid is named.
            if (heroIds.isEmpty() || split(heroIds, "\\|").contains(hero.getString("uid"))) {
                String soldiers = "" + hero.optInt("soldierNum");
                // The row is uid, soldiers, soldiers left (the same number), recovered 0, the uid
                // again as the hero field, exp 0, and the spec id.
                rows.put(new JSONArray(Arrays.asList(hero.getString("uid"), soldiers, soldiers, "0",
                        hero.getString("uid"), "0", hero.getString("itemId"))));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- answers the dialogs of issues 19-21 need

    /** Set only by a test's own call; until then every pay service answers unpaid. */
    private volatile boolean paid = false;

    /** For tests: the pay services answer paid (true) or unpaid (false, the default). */
    public void setPaid(boolean paid) {
        // paid is volatile, so a value set from a test's thread is seen by the server's handler
        // threads.
        this.paid = paid;
    }

    /**
     * Billing: a failure (unpaid) unless a test has set paid. Paid, the phone card answers
     * resultCode 1 and its dragon coins (10 a yuan), the QQ order its number and amount, the store
     * its pay id, and a store receipt no notification to confirm.
     */
    private void pay(String name, JSONObject p) throws JSONException {
        // While unpaid, every pay action answers 500 'payment not completed@1'.
        if (!paid) {
            throw new Fail(FAILED, "payment not completed@1");
        }
        if (name.equals("PayAction")) {
            // For example, chargeRmbAmount 6 adds 60 yuanbao.
            addTo("yuanbao", 10 * p.optInt("chargeRmbAmount"));
            data.put("resultCode", 1).put("resultMessage", "");
        } else if (name.equals("QQAddPayAction")) {
            // linkId is a new 'Q' id from the shared counter; goodcount echoes num.
            data.put("linkId", "Q" + nextUid++).put("goodcount", p.optInt("num"));
        } else if (name.equals("PlayPayStartAction")) {
            // The pay id is 'P' plus the shared counter, the same form as a player uid.
            data.put("payId", "P" + nextUid++);
        } else {
            // PlayPayAction answers an empty notification list.
            data.put("notificationIds", new JSONArray());
        }
    }

    /** An alliance's name is taken once. */
    private static void refuseTakenAllianceName(JSONObject alliances, String name) throws JSONException {
        // The comparison with every alliance's name is exact and case-sensitive.
        for (Iterator<String> it = alliances.keys(); it.hasNext(); ) {
            if (alliances.getJSONObject(it.next()).optString("name").equals(name)) {
                throw new Fail(FAILED, "alliance name taken@2");
            }
        }
    }

    /** The NPC exchange names a collect suit: each of its items is taken; false for any other id. */
    private boolean takeSuit(String id) throws JSONException {
        JSONObject suit = specs.get(id);
        // A collect suit is a spec whose className ends in '.CollectSuit'.
        if (suit == null || !suit.optString("className").endsWith(".CollectSuit")) {
            return false;
        }
        // collect holds [itemId, count] pairs with the count as text, so a pair of an item id and
        // "2" takes two of that item. A shortfall fails the message and leaves the parts taken
        // before it taken.
        JSONArray collect = suit.getJSONArray("collect");
        for (int i = 0; i < collect.length(); i++) {
            take(collect.getJSONArray(i).getString(0), Integer.parseInt(collect.getJSONArray(i).getString(1)));
        }
        return true;
    }
}
