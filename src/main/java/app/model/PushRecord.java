package app.model;

import java.io.Serializable;

/** One record of the simplified (clnsdk/lrdsdk) upload channels. */
public class PushRecord implements Serializable {
    public int code;
    public long timestamp;
    public String payload;
}
