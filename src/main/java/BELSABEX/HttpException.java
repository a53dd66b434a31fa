/*
 * Checked exception carrying either a message or a wrapped cause for request failures.
 */
package BELSABEX;

public class HttpException extends Exception {
    public HttpException(String str) {
        super(str);
    }

    public HttpException(Throwable th) {
        super(th);
    }
}
