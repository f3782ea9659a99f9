// Stand-in for the Sina weibo SDK's checked API exception (outside SDK, obfuscated name).
package weibo;

public class ImageDownloadException extends Exception {
    public ImageDownloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageDownloadException(Throwable cause) {
        super(cause);
    }
}
