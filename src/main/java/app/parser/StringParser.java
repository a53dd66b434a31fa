package app.parser;

import app.api.ResponseParser;
import app.options.RequestInfo;

/** Gives the response body as it stands. */
public final class StringParser implements ResponseParser<String> {
    @Override
    public String parse(String body, RequestInfo info) {
        return body;
    }
}
