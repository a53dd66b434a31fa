package sdk.analytics.core.event;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.referrer.AppContextHolder;

/**
 * The log thread's file queue: the records waiting for upload, kept in a file of the app's files
 * folder under the given name. {@code save} appends, {@code load} takes all and empties the file.
 */
public class LogFileStore {

    static File fileOf(String name) {
        return new File(AppContextHolder.getContext().getFilesDir(), name);
    }

    public static synchronized boolean save(List<TableRecord> records, String name) {
        ArrayList<TableRecord> all = read(name);
        synchronized (records) {
            all.addAll(records);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(name)))) {
            out.writeObject(all);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized List<TableRecord> load(String name) {
        ArrayList<TableRecord> all = read(name);
        fileOf(name).delete();
        return all;
    }

    @SuppressWarnings("unchecked")
    static ArrayList<TableRecord> read(String name) {
        File file = fileOf(name);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return new ArrayList<>((List<TableRecord>) in.readObject());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
