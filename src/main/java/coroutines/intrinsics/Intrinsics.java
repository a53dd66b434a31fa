/*
 * Public entry point for coroutine intrinsics: intercepted and createCoroutine forward to
 * IntrinsicsJvm, and getCoroutineSuspended returns the COROUTINE_SUSPENDED marker from
 * IntrinsicsBase.
 */
package coroutines.intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class Intrinsics extends IntrinsicsBase {
   
   public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
      return IntrinsicsJvm.intercepted(continuation);
   }
    
   /**
    * Callers compare a suspending call's result with this marker to tell whether the call
    * suspended.
    */
   public static Object getCoroutineSuspended() {
      return IntrinsicsBase.getCoroutineSuspended();
   }
   
   public static <R, T> Continuation<Unit> createCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function, R receiver, Continuation<? super T> completion) {
       return IntrinsicsJvm.createCoroutine(function, receiver, completion);
   }
}
