/*
 * Receives each push event as a category string and a Bundle of fields.
 */
package app.push.core2;

import android.os.Bundle;

public interface EventListener {
    /**
     * 数据事件
     */
    void onEvent(String category, Bundle bundle);
}
