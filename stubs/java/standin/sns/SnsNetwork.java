// Stand-in support for the social network SDK stand-ins (Facebook, Renren, Sina, Tencent weibo, Twitter): one small
// in-memory network of users, friendships and posts that they all answer from; no network.
package standin.sns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnsNetwork {
    /** The user who signs in on every network. */
    public static final String ME = "1001";
    /** id -> name, sex. */
    private static final Map<String, String[]> users = new LinkedHashMap<String, String[]>();
    private static final Map<String, List<String>> friends = new LinkedHashMap<String, List<String>>();
    public static final List<String> posts = new ArrayList<String>();

    static {
        users.put("1001", new String[] {"Alice", "female"});
        users.put("1002", new String[] {"Bob", "male"});
        users.put("1003", new String[] {"Carol", "female"});
        users.put("1004", new String[] {"Dave", "male"});
        friends.put("1001", new ArrayList<String>(Arrays.asList("1002", "1003")));
        friends.put("1002", new ArrayList<String>(Arrays.asList("1001")));
        friends.put("1003", new ArrayList<String>(Arrays.asList("1001")));
        friends.put("1004", new ArrayList<String>());
    }

    public static synchronized boolean exists(String id) {
        return users.containsKey(id);
    }

    public static synchronized String name(String id) {
        return users.get(id)[0];
    }

    public static synchronized String sex(String id) {
        return users.get(id)[1];
    }

    public static synchronized List<String> friendsOf(String id) {
        return new ArrayList<String>(friends.get(id));
    }

    /** Makes the two users friends; false when one of them is unknown. */
    public static synchronized boolean befriend(String id, String other) {
        if (!exists(id) || !exists(other)) {
            return false;
        }
        if (!friends.get(id).contains(other)) {
            friends.get(id).add(other);
            friends.get(other).add(id);
        }
        return true;
    }

    public static synchronized void post(String text) {
        posts.add(text);
    }

    /** The user as JSON, with the field names the networks' APIs use. */
    public static synchronized JSONObject userJson(String id) {
        try {
            return new JSONObject().put("id", id).put("uid", id).put("name", name(id)).put("gender", sex(id))
                    .put("sex", sex(id)).put("locale", "zh_CN").put("link", "sns://user/" + id).put("timezone", 8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized JSONArray friendsJson(String id) {
        JSONArray list = new JSONArray();
        for (String friend : friends.get(id)) {
            list.put(userJson(friend));
        }
        return list;
    }
}
