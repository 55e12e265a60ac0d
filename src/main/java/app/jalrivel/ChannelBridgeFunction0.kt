/*
 * Bridges a socket and a channel by launching one of two coroutines, chosen by tag when invoke
 * runs. Tag 0 starts a writer named "cio-to-nio-writer", and any other tag starts a reader named
 * "cio-from-nio-reader". Both build their context from the same dispatcher and name.
 */
package app.jalrivel

import Kd.e_2
import Kd.i_2
import Kd.r_2
import io.ktor.utils.io.E_2

class ChannelBridgeFunction0(val socket: r_2, val channel: io.ktor.utils.io.k, val tag: Int) : kotlin.jvm.functions.Function0<Any?> {

  override fun invoke(): Any? = when (tag) {
    0 -> {
      // Starts the coroutine that writes the channel's data to the socket
      val nioChannel = socket.k
      val selector = socket.e
      val dispatcher = Fe.e_2.c
      val name = ye.w_2("cio-to-nio-writer")

      val context = kotlin.coroutines.e_2.c(dispatcher, name)
      io.ktor.utils.io.y_2.i(
        socket,
        context,
        channel,
        i_2(
          socket,
          socket.f,
          channel,
          selector,
          nioChannel,
          null
        )
      )
    }

    else -> {
      // Starts the coroutine that reads the socket's data into the channel
      val nioChannel = socket.k
      val selector = socket.e
      val dispatcher = Fe.e_2.c
      val name = ye.w_2("cio-from-nio-reader")

      val context = kotlin.coroutines.e_2.c(dispatcher, name)
      // The reader job gets nioChannel before selector, while the writer's i_2 takes them the
      // other way round, so swapping arguments would mismatch parameters; this branch returns the
      // job.
      val job = E_2.f(
        socket,
        context,
        channel,
        e_2(socket, socket.f, channel, nioChannel,
          selector, null
        )
      )
      job
    }
  }
}
