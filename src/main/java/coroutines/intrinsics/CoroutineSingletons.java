/*
 * Marker values; IntrinsicsBase returns COROUTINE_SUSPENDED as the signal that a call suspended.
 */
package coroutines.intrinsics;

public enum CoroutineSingletons {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED
}
