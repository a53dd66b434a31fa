package sdk.core.runtime.base.data;

import org.json.JSONException;
import org.json.JSONObject;
import sdk.core.runtime.base.StringDecoder;

public class ValueTriple {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    public ValueTriple(String v1,String v2,String v3){
        this.firstValue = v1;
        this.secondValue = v2;
        this.thirdValue = v3;
    }

    public JSONObject toJson(){
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decrypt(new byte[]{},new byte[]{}),firstValue);
            obj.put(StringDecoder.decrypt(new byte[]{},new byte[]{}),secondValue);
            obj.put(StringDecoder.decrypt(new byte[]{},new byte[]{}),thirdValue);
            return obj;
        }catch (JSONException e){
            return null;
        }

    }
    @Override
    public String toString() {
        return StringDecoder.decrypt(new byte[]{},new byte[]{})+secondValue+ "\"" +StringDecoder.decrypt(new byte[]{},new byte[]{})+
                firstValue + "\"" +StringDecoder.decrypt(new byte[]{},new byte[]{})+thirdValue+ "\"}";
    }
}
