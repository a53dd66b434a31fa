package app.config.remote;

import app.net.http.ResultBase;

public class ApiResult<T> extends ResultBase {
    public T value;

    public ApiResult(T t) {
        super(0);
        this.value = t;
    }

    public ApiResult(int i, int i2) {
        super(i, i2);
    }

    @Override
    public String toString() {
        return "";
    }
}
