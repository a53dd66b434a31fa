/*
 * Holds a progress value and a total as plain mutable ints with getters and setters, and builds a
 * string from decoded text pieces, the total and the progress. It extends Observable, but its
 * setters do not notify observers.
 */
package sdk.commerce.billing.data.response.progress;

import ads.init.StringDecryptor;

import java.util.Observable;

public class ProgressCounter extends Observable {
    private int progress;
    private int total;

    public int getProgress() {
        return progress;
    }

    public void setTotal(int paramInt) {
        total = paramInt;
    }

    public int getTotal() {
        return total;
    }

    public void setProgress(int paramInt) {
        progress = paramInt;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode(new byte[]{},
                new byte[]{})
                + total + StringDecryptor.decode(new byte[]{},
                new byte[]{}) + progress
                + '}';
    }
}
