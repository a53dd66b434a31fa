/*
 * Adds getCoroutineSuspended, which returns the COROUTINE_SUSPENDED marker, on top of
 * IntrinsicsJvm.
 */
package coroutines.intrinsics;

class IntrinsicsBase extends IntrinsicsJvm {
   public static Object getCoroutineSuspended() {
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
