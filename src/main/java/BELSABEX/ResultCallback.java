/*
 * Callback interface that receives an HttpException as the outcome of an operation.
 */
package BELSABEX;

public interface ResultCallback {
    public void onResult(HttpException result);
}
