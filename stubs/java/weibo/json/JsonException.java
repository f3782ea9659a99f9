// Stand-in for the Sina weibo SDK's JSON exception (outside SDK, renamed org.json).
package weibo.json;

public class JsonException extends Exception {
    public JsonException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
