package app.push.core;

public class TecActNames {
    public static String getClassName() {
        String clsName = "com.h3c.b.TecAct";
        return clsName;
    }
}
