/*
 * Holds a crop outcome and converts it into a map with the keys isSuccess, filePath and
 * errorMessage, suitable for a Flutter reply.
 */
package app.plugins.model;

import java.util.HashMap;

 public final class CropResult {
    private boolean isSuccess;
    private String filePath;
    private String errorMessage;

    public CropResult(boolean isSuccess, String filePath, String errorMessage) {
        this.isSuccess = isSuccess;
        this.filePath = filePath;
        this.errorMessage = errorMessage;
    }

    public HashMap<String, Object> toMap() {
        // HashMap does not preserve key order, and null fields are stored as null values.
        HashMap<String, Object> result = new HashMap<>();
        result.put("isSuccess", isSuccess);
        result.put("filePath", filePath);
        result.put("errorMessage", errorMessage);
        return result;
    }
}
