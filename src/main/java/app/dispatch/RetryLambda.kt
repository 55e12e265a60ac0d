package app.dispatch

import app.input.PointerPass
import app.input.PointerScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive

/**
 * Runs [block] over and over while [context] is active, waiting after each run until all
 * pointers are released. A cancelled run also waits, unless [context] itself is no longer active.
 */
fun retryWhileActive(context: CoroutineContext, block: suspend PointerScope.() -> Unit): suspend PointerScope.() -> Unit = {
   while (context.isActive) {
      try {
         block()
         // The next run starts only after every pointer is up.
         awaitPointersReleased(this, PointerPass.Final)
      } catch (e: CancellationException) {
         // If only the block was cancelled, the loop continues. If the context was cancelled, the
         // exception is rethrown.
         if (context.isActive) {
            awaitPointersReleased(this, PointerPass.Final)
         } else {
            throw e
         }
      }
   }
}
