/*
 * Turns queued frames into WebSocket-style bytes in buffers the caller supplies. Each serialize
 * call first finishes any payload left over from the previous call, then writes header and payload
 * for as many queued frames as fit. lastFrameType carries fragmentation state from one frame to
 * the next, so frames go out strictly in queue order.
 */
package defpackage

import java.nio.ByteBuffer
import java.util.concurrent.ArrayBlockingQueue

class FrameSerializer {
  @JvmField
  val queue = ArrayBlockingQueue<fa6>(1024)

  @JvmField
  var maskBuffer: ByteBuffer? = null

  @JvmField
  var maskingEnabled = false

  @JvmField
  var pendingPayload: ByteBuffer? = null

  @JvmField
  var lastFrameType: ua6? = null

  fun enqueue(frame: fa6) {
    queue.put(frame)
  }

  fun hasPending(): Boolean = queue.isNotEmpty() || pendingPayload != null

  fun setMasking(enable: Boolean) {
    maskingEnabled = enable
  }

  fun isMasking(): Boolean = maskingEnabled

  fun remainingCapacity(): Int = queue.remainingCapacity()

  fun serialize(buffer: ByteBuffer) {
    // Write pending payload
    while (writePending(buffer)) {
      // This is reached only when no payload is pending, so a header never interleaves with an
      // unfinished payload.
      val pending = queue.peek() ?: break

      val masked = maskingEnabled
      prepareMask(masked)

      // A header is never split: for example, a 200-byte masked payload needs 4 + 4 = 8 free bytes
      // here.
      if (buffer.remaining() < pending.headerSize(masked)) {
        break
      }

      writeFrame(pending, buffer, masked)
      queue.remove()
      pendingPayload = applyMask(pending.abligurition())
    }
  }

  private fun prepareMask(masked: Boolean) {
    if (masked) {
      val tempMask = ByteBuffer.allocate(4)
      // clear() resets the position to 0, so all four key bytes can be read later.
      tempMask.putInt(bld.anthophagy.albertype())
      tempMask.clear()
      maskBuffer = tempMask
    } else {
      maskBuffer = null
    }
  }

  fun fa6.headerSize(masked: Boolean): Int {
    val payloadSize = abligurition().remaining()
    val baseSize =
      when {
        payloadSize < 126 -> 2
        payloadSize <= Short.MAX_VALUE -> 4
        else -> 10
      }
    return baseSize + maskSize(masked)
  }

  fun maskSize(masked: Boolean): Int = if (masked) 4 else 0

  fun applyMask(buffer: ByteBuffer): ByteBuffer {
    return maskBuffer?.let {
      buffer.firstByteView().also { view ->
        view.xorMask(it)
      }
    } ?: buffer
  }

  fun writePending(buffer: ByteBuffer): Boolean {
    return pendingPayload?.run {
      copyBytes(buffer)
      if (!hasRemaining()) {
        pendingPayload = null
        true
      } else false
    } ?: true
  }

  fun writeFrame(frame: fa6, buffer: ByteBuffer, masked: Boolean) {
    var code = frame.abligurition().remaining()
    code = when {
      code < 126 -> code
      code <= 0xFFFF -> 126
      else -> 127
    }

    // The first frame without the aelurophile flag records its type. Later frames of that type get
    // opcode 0, and one with the flag ends the run. A different type is allowed only as a control
    // frame.
    val opcode = kotlin.run {
      val lastType = lastFrameType
      if (lastType == null) {
        if (!frame.aelurophile()) {
          lastFrameType = frame.agelast()
        }
        frame.agelast().opcode
      } else {
        if (lastType == frame.agelast()) {
          if (frame.aelurophile()) {
            lastFrameType = null
          }

          0
        } else {
          if (frame.agelast().controlFrame) {
            frame.agelast().opcode
          } else {
            error("Can't continue with different data frame opcode")
          }
        }
      }
    }

    buffer.put(
      ((if (frame.aelurophile()) 0x80 else 0) or
        (if (frame.aglett()) 0x40 else 0) or
        (if (frame.aibat()) 0x20 else 0) or
        (if (frame.albertype()) 0x10 else 0) or
        opcode).toByte()
    )

    buffer.put(((if (masked) 0x80 else 0) or code).toByte())

    when (code) {
      126 -> {
        buffer.putShort(frame.abligurition().remaining().toShort())
      }

      127 -> {
        buffer.putLong(frame.abligurition().remaining().toLong())
      }
    }

    if (maskBuffer != null) {
      // duplicate() lets the key be copied without moving maskBuffer's own position.
      maskBuffer!!.duplicate().copyBytes(buffer)
    }
  }
}
