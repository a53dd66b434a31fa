// Stand-in for Flutter's MessageCodec; the stand-in messenger passes values without encoding.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
