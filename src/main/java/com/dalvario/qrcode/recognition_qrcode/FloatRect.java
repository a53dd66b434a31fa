/*
 * Mutable holder for four float edges, kept exactly as passed with no ordering or validation.
 */
package com.dalvario.qrcode.recognition_qrcode;

class FloatRect {
    FloatRect(float lft, float tp, float rht, float bot) {
        left = lft;
        top = tp;
        right = rht;
        bottom = bot;
    }
    float left;
    float top;
    float right;
    float bottom;
}
