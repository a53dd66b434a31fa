// Stand-in for Adjust's attribution record (only the field the code reads).
package com.adjust.sdk;

public class AdjustAttribution {
    public String campaign;
}
