/*
 * Holds a target id and a count as a protobuf lite message, whose behaviour the library reaches
 * through dynamicMethod. The static block creates and registers the single default instance, which
 * the builder, the message info and the parser all start from. The parser is created lazily once
 * and cached in a volatile field.
 */
package com.google.messages.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TargetCount extends GeneratedMessageLite<TargetCount, TargetCount.Builder>
    implements MessageLiteOrBuilder {
  private static final TargetCount DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new TargetCount();
    // Registering lets the library find the default instance by class.
    GeneratedMessageLite.registerDefaultInstance(TargetCount.class, DEFAULT_INSTANCE);
  }

  private int targetId_;
  private int count_;

  private TargetCount() {
  }

  public static TargetCount getDefault() {
    return DEFAULT_INSTANCE;
  }
  public int getTargetId() {
    return this.targetId_;
  }

  public int getCount() {
    return this.count_;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TargetCount();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        // Names the backing fields the library accesses when it builds the message info.
        Object[] objects = new Object[]{
            "targetId_",
            "count_",
        };
        String info = "";
        return GeneratedMessageLite.newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Reads the volatile field into a local once; the second check under the lock stops two
        // threads from each publishing a parser.
        Parser<TargetCount> parser = PARSER;
        if (parser == null) {
          synchronized (TargetCount.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<TargetCount>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always reports the message as initialized, so there is nothing to memoize and the setter
        // case returns null.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<TargetCount, Builder>
      implements MessageLiteOrBuilder {
    private Builder() {
      // Starts from the default instance, so a builder left unset yields zero for both fields.
      super(DEFAULT_INSTANCE);
    }
  }

  private static volatile Parser<TargetCount> PARSER;

  public static final int TARGET_ID_FIELD_NUMBER = 1;

  public static final int COUNT_FIELD_NUMBER = 2;
}
