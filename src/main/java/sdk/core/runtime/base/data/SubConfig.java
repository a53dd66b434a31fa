package sdk.core.runtime.base.data;

import sdk.core.runtime.base.StringDecoder;

public class SubConfig {
    private String name ;
    private String title;

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String toString() {
        return StringDecoder.decrypt(new byte[]{},new byte[]{}) +
                this.name + "\"" +StringDecoder.decrypt(new byte[]{},new byte[]{})+ this.title + "\"}";
    }
}
