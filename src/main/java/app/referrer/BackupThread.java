package app.referrer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a {@link ReferrerStore.ValueStore} back to its file, one {@code key":value} line a
 * entry (the form {@code ValueStore.loadFile} reads).
 */
public class BackupThread extends Thread {
    private final ReferrerStore.ValueStore store;

    public BackupThread(ReferrerStore.ValueStore store, String name) {
        super(name);
        this.store = store;
    }

    @Override
    public void run() {
        Map<String, String> snapshot;
        synchronized (store.lock) {
            snapshot = new HashMap<>(store.values);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : snapshot.entrySet()) {
            text.append(entry.getKey()).append("\":").append(entry.getValue()).append('\n');
        }
        File parent = store.file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(store.file))) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }
}
