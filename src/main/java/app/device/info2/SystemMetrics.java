/*
 * Reads the CPU core count and memory figures from the Linux sysfs tree and /proc/meminfo, and
 * falls back or returns sentinel values when reading fails. All methods are static; INSTANCE is
 * the only instance, because the constructor is private. getTotalMemory caches its result in a
 * volatile field across calls, while getFreeMemory rereads the file on every call. Both memory
 * readers split a line on runs of spaces and take the second token, which in meminfo is the number
 * in kB.
 */
package app.device.info2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

public final class SystemMetrics {
    public static final SystemMetrics INSTANCE = new SystemMetrics();
    /**
     * Shared formatter; the static block limits it to two fraction digits, and getInstance follows
     * the default locale.
     */
    private static NumberFormat numberFormat = NumberFormat.getInstance();

    static {
        if (numberFormat != null) {
            numberFormat.setMaximumFractionDigits(2);
        }
    }


    private SystemMetrics() {
    }

    public static final int getCpuCoreCount() {
        int cpu_count = 0;
        try {
            File file = new File("/sys/devices/system/cpu/");
            // Counts the directory entries that CpuCoreFilter accepts; if listFiles returns null,
            // reading length throws NullPointerException, which lands in the catch below.
            File[] CPUs = file.listFiles(new SystemMetrics.CpuCoreFilter());
            cpu_count = CPUs.length;
        } catch (Exception e) {
            // When the sysfs listing fails, the processor count the JVM reports is used instead.
            cpu_count = Runtime.getRuntime().availableProcessors();
        }
        return cpu_count;
    }


    /**
     * -1 means not yet read; getTotalMemory treats any value below 10240 as unusable and rereads
     * the file.
     */
    private static volatile long cachedTotalMemory = -1L;

    //获取内存的总量
    public static final long getTotalMemory() {
        // The cache is used only once it holds at least 10240; a parse failure leaves it at -1, so
        // the next call tries again.
        if (cachedTotalMemory >= 10240L) {
            return cachedTotalMemory;
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/meminfo"));

            while (true) {
                String str;
                if (((str = br.readLine()) == null)) {
                    // At end of file with no MemTotal line, this returns whatever the cache holds,
                    // which is -1 on a first call; the finally block still closes the reader.
                    return cachedTotalMemory;
                }

                if (StringsKt.startsWith(str, "MemTotal:", false)) {
                    // For example, "MemTotal:     3809036 kB" splits into ["MemTotal:", "3809036",
                    // "kB"], so index 1 below is 3809036.
                    List<String> tokens = new Regex(" +").split(str, 0);
                    // 去掉末尾的空字符串
                    Collection trimmed = null;
                    if (!tokens.isEmpty()) {
                        // Walks backwards to the last non-empty token and keeps the list up to and
                        // including it.
                        ListIterator<String> iterator = tokens.listIterator(tokens.size());

                        while (iterator.hasPrevious()) {
                            String token = iterator.previous();
                            if (token.length() != 0) {
                                trimmed = CollectionsKt.take(tokens, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    if (trimmed == null) {
                        trimmed = CollectionsKt.emptyList();
                    }

                    String[] array = (String[]) trimmed.toArray(new String[0]);
                    String memTotal = array[1];
                    // Long.valueOf's result is unboxed; a non-numeric token throws
                    // NumberFormatException, which the empty catch swallows, and the cache stays
                    // unchanged.
                    cachedTotalMemory = Long.valueOf(memTotal);
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
        return cachedTotalMemory;
    }


    //获取内存的剩余值
    public static final long getFreeMemory() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/meminfo"));
            Ref.ObjectRef lineRef = new Ref.ObjectRef();

            String str;
            // Counts the matched lines among MemFree, Buffers and Cached; the loop stops after the
            // third match.
            int memoryCount = 0;
            String memNum = null;
            String cachedNum = null;
            String bufNum = null;

            while (((str = br.readLine()) != null)) {
                lineRef.element = (str);

                List<String> tokens;
                Collection trimmed;
                // Each of the three branches parses its line the same way getTotalMemory does and
                // keeps the second token.
                if (StringsKt.startsWith((String) lineRef.element, "MemFree", false)) {
                    memoryCount++;
                    tokens = new Regex(" +").split((CharSequence) lineRef.element, 0);
                    // 去掉末尾的空字符串
                    trimmed = null;
                    if (!tokens.isEmpty()) {
                        ListIterator<String> iterator = tokens.listIterator(tokens.size());

                        while (iterator.hasPrevious()) {
                            String token = iterator.previous();
                            if (token.length() != 0) {
                                trimmed = CollectionsKt.take(tokens, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    if (trimmed == null) {
                        trimmed = CollectionsKt.emptyList();
                    }

                    memNum = ((String[]) trimmed.toArray(new String[0]))[1];
                    // After three matches the scan ends, and the lines that follow are not read.
                    if (memoryCount >= 3) {
                        break;
                    }
                } else if (StringsKt.startsWith((String) lineRef.element, "Buffers", false)) {
                    memoryCount++;
                    tokens = new Regex(" +").split((CharSequence) lineRef.element, 0);
                    // 去掉末尾的空字符串
                    trimmed = null;
                    if (!tokens.isEmpty()) {
                        ListIterator<String> iterator = tokens.listIterator(tokens.size());

                        while (iterator.hasPrevious()) {
                            String token = iterator.previous();
                            if (token.length() != 0) {
                                trimmed = CollectionsKt.take(tokens, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    if (trimmed == null) {
                        trimmed = CollectionsKt.emptyList();
                    }

                    bufNum = ((String[]) trimmed.toArray(new String[0]))[1];
                    if (memoryCount >= 3) {
                        break;
                    }
                } else if (StringsKt.startsWith((String) lineRef.element, "Cached", false)) {
                    memoryCount++;
                    tokens = new Regex(" +").split((CharSequence) lineRef.element, 0);
                    // 去掉末尾的空字符串
                    trimmed = null;
                    if (!tokens.isEmpty()) {
                        ListIterator<String> iterator = tokens.listIterator(tokens.size());

                        while (iterator.hasPrevious()) {
                            String token = iterator.previous();
                            if (token.length() != 0) {
                                trimmed = CollectionsKt.take(tokens, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    if (trimmed == null) {
                        trimmed = CollectionsKt.emptyList();
                    }

                    cachedNum = ((String[]) trimmed.toArray(new String[0]))[1];
                    if (memoryCount >= 3) {
                        break;
                    }
                }
            }

            // The sum is in kB, e.g. MemFree 100000 + Buffers 20000 + Cached 300000 = 420000; if
            // one of the three lines was absent, its string stays null, Long.valueOf throws, and
            // the method returns -1 below.
            return Long.valueOf(memNum) + Long.valueOf(bufNum) + Long.valueOf(cachedNum);

        } catch (Exception e) {
            // Any read or parse failure is reported as -1 rather than thrown.
            return -1L;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * Accepts only entries whose whole name is "cpu" followed by one digit, such as cpu0 or cpu7,
     * so siblings such as cpufreq or cpuidle are not counted.
     */
    private static final class CpuCoreFilter implements FileFilter {



        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            return Pattern.matches("cpu[0-9]", path);
        }


    }



}
