/*
 * Three strings that can be written out either as a JSONObject or as text.
 */
package sdk.core.runtime.base.data;

import org.json.JSONException;
import org.json.JSONObject;
import ads.init.StringDecryptor;

public class ValueTriple {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    public ValueTriple(String v1,String v2,String v3){
        this.firstValue = v1;
        this.secondValue = v2;
        this.thirdValue = v3;
    }

    /**
     * Builds a new object on each call under three decoded keys. Under org.json, putting a null
     * value removes that key, so a null field is left out. Returns null instead of throwing if any
     * put raises JSONException, so callers must check the result.
     */
    public JSONObject toJson(){
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecryptor.decode(new byte[]{},new byte[]{}),firstValue);
            obj.put(StringDecryptor.decode(new byte[]{},new byte[]{}),secondValue);
            obj.put(StringDecryptor.decode(new byte[]{},new byte[]{}),thirdValue);
            return obj;
        }catch (JSONException e){
            return null;
        }

    }
    @Override
    public String toString() {
        // The text lists secondValue first, then firstValue, then thirdValue, which differs from
        // the order in toJson. Values go in unescaped.
        return StringDecryptor.decode(new byte[]{},new byte[]{})+secondValue+ "\"" +StringDecryptor.decode(new byte[]{},new byte[]{})+
                firstValue + "\"" +StringDecryptor.decode(new byte[]{},new byte[]{})+thirdValue+ "\"}";
    }
}
