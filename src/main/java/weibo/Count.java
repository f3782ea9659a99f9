/*
 * Holds counters for comments, reposts, direct messages, mentions and followers, keyed by an id
 * read from JSON. Both constructors read the longs id, comments, rt, dm, mentions and followers.
 * parseList turns a JSON array response into a list with one Count per element. Equality and
 * hashing use only id, so two Counts with the same id but different counters are equal.
 */
package weibo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import weibo.http.Response;
import weibo.json.JsonArray;
import weibo.json.JsonException;
import weibo.json.JsonObject;

public class Count  implements Serializable {
    private static final long serialVersionUID = 9076424494907778181L;


    private long id;
    private long commentCount;
    private long repostCount;
    private long directMessageCount;
    private long mentionCount;
    private long followerCount;

    /**
     * A JsonException, such as a missing key, is wrapped in ImageDownloadException whose message
     * also carries the full JSON text.
     */
    Count(Response res) throws ImageDownloadException {
        JsonObject json =  res.asJsonObject();

        try {
            id = json.getLong("id");
            commentCount = json.getLong("comments");
            repostCount = json.getLong("rt");
            directMessageCount = json.getLong("dm");
            mentionCount = json.getLong("mentions");
            followerCount = json.getLong("followers");
        } catch (JsonException ex) {
            throw new ImageDownloadException(ex.getMessage() + ":" + json.toString(), ex);
        }
    }

    /**
     * A missing or non-numeric key aborts construction and passes the JsonException through
     * unchanged.
     */
    public Count(JsonObject json) throws JsonException {
        id = json.getLong("id");
        commentCount = json.getLong("comments");
        repostCount = json.getLong("rt");
        directMessageCount = json.getLong("dm");
        mentionCount = json.getLong("mentions");
        followerCount = json.getLong("followers");
    }

    /**
     * Prints the raw response body before parsing. A failure on any element discards the whole
     * list. JSON errors become ImageDownloadException and then leave unchecked through
     * sneakyThrow, even though the signature declares nothing.
     */
    static List parseList(Response res) {
        try {
            try {
                System.out.println(res.asString());
                JsonArray list = res.asJsonArray();
                int size = list.length();
                List counts = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    counts.add(new Count(list.getJsonObject(i)));
                }
                return counts;
            } catch (JsonException ex) {
                throw new ImageDownloadException(ex);
            } catch (ImageDownloadException e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrows checked exceptions without declaring them
            throw sneakyThrow(thrown);
        }
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public long getDirectMessageCount() {
        return directMessageCount;
    }

    public long getMentionCount() {
        return mentionCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Count count = (Count) o;
        if (id != count.id) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int and adds 31. For example, id 1 gives 1 + 31 = 32, while
        // id 4294967297 has equal high and low words that XOR to 0, giving 31.
        return (int) (id ^ (id >>> 32)) + 31;
    }

    @Override
    public String toString() {
        return "Count{" +
                " id=" + id +
                ", comments=" + commentCount +
                ", rt=" + repostCount +
                ", dm=" + directMessageCount +
                ", mentions=" + mentionCount +
                ", followers=" + followerCount +
                '}';
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
