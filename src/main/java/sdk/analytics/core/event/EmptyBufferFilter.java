/*
 * Accepts a payload only when the header record parsed from the buffer reports version 0.
 */
package sdk.analytics.core.event;

import java.nio.ByteBuffer;

public class EmptyBufferFilter extends PayloadValidator {
    public final EventBatch validator;

    public EmptyBufferFilter(EventBatch eventValidator) {
        validator = eventValidator;
    }

    @Override
    public boolean isValidPayload(ByteBuffer payload) {
        return HeaderRecord.fromBuffer(payload).getVersion() == 0;
    }

}
