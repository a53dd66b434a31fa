package sdk.analytics.core.event;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.referrer.AppContextHolder;
import sdk.common.base.util.ActivityUtils;

/**
 * Record lists kept in files of the app's files folder (saved lists are appended), the network
 * state (0 connected, 1 not) and the day start.
 */
public class RecordCodec {

    public static int currentNetworkState() {
        Context context = AppContextHolder.getContext();
        return context != null && ActivityUtils.canUpload(context) ? 0 : 1;
    }

    public static long getDayStartMillis() {
        return NetworkState.getDayStartMillis();
    }

    public static boolean isKeyBlocked(String key) {
        return PrefFlags.isNotSet(key);
    }

    static File fileOf(String name) {
        return new File(AppContextHolder.getContext().getFilesDir(), name);
    }

    public static synchronized <T> boolean saveRecords(List<T> records, String name) {
        List<T> all = read(name);
        synchronized (records) {
            all.addAll(records);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(name)))) {
            out.writeObject(new ArrayList<>(all));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized <T> List<T> loadRecords(String name) {
        List<T> all = read(name);
        fileOf(name).delete();
        return all;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> read(String name) {
        File file = fileOf(name);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return new ArrayList<>((List<T>) in.readObject());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
