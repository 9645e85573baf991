/*
 * Receives MediaCodec callbacks on a dedicated handler thread and queues input buffer indices,
 * output buffer indices with their BufferInfo, and output formats, so another thread can poll them
 * without blocking. All shared state is guarded by lock: callbacks add under it and the dequeue
 * methods remove under it. initialize must run once before flush, because flush posts to the
 * handler it creates. While any flush is pending, or after shutdown, dequeues return -1.
 * onFlushCompleted clears the queues once the count drops to zero and keeps the newest format to
 * replay before the next output buffer. Codec errors and a miscounted flush are stored and
 * rethrown by the next dequeue.
 */
package defpackage;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

@RequiresApi(23)
final class AsyncCodecCallback extends MediaCodec.Callback {

    public final HandlerThread callbackThread;

    public final Object lock;

    public Handler handler;

    public final IntArrayQueue availableInputBuffers;
    public final IntArrayQueue availableOutputBuffers;
    public final ArrayDeque<MediaCodec.BufferInfo> bufferInfos;
    public final ArrayDeque<MediaFormat> formats;

    /**
     * Newest format discarded by flushInternal, queued again ahead of the next output buffer so
     * the poller still sees a format change after a flush.
     */
    public MediaFormat pendingOutputFormat;

    /**
     * Set only when dequeueOutputBufferIndex hands out INFO_OUTPUT_FORMAT_CHANGED, so
     * getOutputFormat throws until the first such index has been dequeued.
     */
    public MediaFormat currentFormat;

    /**
     * Incremented by flush and decremented by onFlushCompleted; any positive value makes both
     * dequeue methods return -1.
     */
    public long pendingFlushCount;

    public boolean shutDown;

    public IllegalStateException internalException;

    public MediaCodec.CodecException mediaCodecException;

    public AsyncCodecCallback(HandlerThread callbackThread) {
        lock = new Object();
        this.callbackThread = callbackThread;
        availableInputBuffers = new IntArrayQueue();
        availableOutputBuffers = new IntArrayQueue();
        bufferInfos = new ArrayDeque<>();
        formats = new ArrayDeque<>();
    }

    /**
     * Checks the flush state before any stored exception, so an error is held back until flushes
     * finish; otherwise it returns the oldest input index, or -1 when none is queued.
     */
    public int dequeueInputBufferIndex() {
        synchronized (lock) {
            if (isFlushingOrShutdown()) {
                return -1;
            }
            maybeThrowException();
            return availableInputBuffers.isEmpty() ? -1 : availableInputBuffers.remove();
        }
    }

    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo outBufferInfo) {
        synchronized (lock) {
            if (isFlushingOrShutdown()) {
                return -1;
            }
            maybeThrowException();
            if (availableOutputBuffers.isEmpty()) {
                return -1;
            }
            // The queue mixes real indices with INFO_OUTPUT_FORMAT_CHANGED markers; only
            // non-negative indices have an entry in bufferInfos, which keeps the two queues
            // aligned in order.
            int outputIndex = availableOutputBuffers.remove();
            if (outputIndex >= 0) {
                Checks.checkNotNull(currentFormat);
                MediaCodec.BufferInfo bufferInfo = bufferInfos.remove();
                outBufferInfo.set(
                        bufferInfo.offset,
                        bufferInfo.size,
                        bufferInfo.presentationTimeUs,
                        bufferInfo.flags);
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Each marker in availableOutputBuffers has exactly one format in formats, added
                // together by addOutputFormat, so they are removed in step.
                currentFormat = formats.remove();
            }
            return outputIndex;
        }
    }

    /**
     * Counts a pending flush and posts its completion to the callback thread.
     */
    public void flush() {
        synchronized (lock) {
            // Posting to the callback handler places the completion behind callback messages
            // already queued there, so onFlushCompleted clears them as well.
            ++pendingFlushCount;
            ((Handler) Nullness.castNonNull(handler)).post(this::onFlushCompleted);
        }
    }

    public MediaFormat getOutputFormat() {
        synchronized (lock) {
            if (currentFormat == null) {
                throw new IllegalStateException();
            }
            return currentFormat;
        }
    }

    /**
     * Runs once: checkState rejects a second call. The thread is started before getLooper so that
     * a looper exists.
     */
    public void initialize(MediaCodec codec) {
        Checks.checkState(handler == null);
        callbackThread.start();
        Handler handler = new Handler(callbackThread.getLooper());
        codec.setCallback(this, handler);
        this.handler = handler;
    }

    public final boolean isFlushingOrShutdown() {
        return pendingFlushCount > 0 || shutDown;
    }

    public final void maybeThrowException() {
        maybeThrowInternalException();
        maybeThrowMediaCodecException();
    }

    /**
     * The field is cleared before throwing, so each stored exception is thrown only once; internal
     * exceptions are reported before codec exceptions.
     */
    public final void maybeThrowInternalException() {
        IllegalStateException ise = internalException;
        if (ise != null) {
            internalException = null;
            throw ise;
        }
    }

    public final void maybeThrowMediaCodecException() {
        MediaCodec.CodecException e = mediaCodecException;
        if (e != null) {
            mediaCodecException = null;
            throw e;
        }
    }

    /**
     * Caller must hold lock; the marker and the format are pushed together so the dequeue side can
     * pair them.
     */
    public final void addOutputFormat(MediaFormat format) {
        availableOutputBuffers.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
        formats.add(format);
    }

    /**
     * Mark the instance's {@link HandlerThread} for destruction.
     */
    public void shutdown() {
        // Setting shutDown makes later dequeues return -1 and makes any queued onFlushCompleted
        // return early; flushInternal drops what is already queued.
        synchronized (lock) {
            shutDown = true;
            callbackThread.quit();
            flushInternal();
        }
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (lock) {
            availableInputBuffers.add(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(
            MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (lock) {
            // A format kept back by the last flush is queued before the first new buffer.
            if (pendingOutputFormat != null) {
                addOutputFormat(pendingOutputFormat);
                pendingOutputFormat = null;
            }
            availableOutputBuffers.add(index);
            bufferInfos.add(info);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (lock) {
            addOutputFormat(format);
            // A format delivered directly by the codec replaces one kept back from an earlier
            // flush.
            pendingOutputFormat = null;
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        synchronized (lock) {
            // Stored instead of thrown, because this runs on the callback thread; the next dequeue
            // throws it unless a flush discards it first.
            mediaCodecException = e;
        }
    }

    /**
     * Caller must hold lock. Example: formats [A, B] makes pendingOutputFormat B; if formats is
     * empty, an earlier pending format is left in place.
     */
    public final void flushInternal() {
        if (!formats.isEmpty()) {
            pendingOutputFormat = formats.getLast();
        }
        availableInputBuffers.clear();
        availableOutputBuffers.clear();
        bufferInfos.clear();
        formats.clear();
        mediaCodecException = null;
    }

    /**
     * Runs on the callback thread. Example: two flush calls set the count to 2; the first
     * completion lowers it to 1 and returns, and the second lowers it to 0 and clears the queues.
     */
    public final void onFlushCompleted() {
        synchronized (lock) {
            if (shutDown) {
                return;
            }

            --pendingFlushCount;
            if (pendingFlushCount > 0) {
                // Other flushes are still pending.
                return;
            }
            if (pendingFlushCount < 0) {
                // More completions than flushes.
                setInternalException(new IllegalStateException());
                return;
            }

            flushInternal();
        }
    }

    private void setInternalException(IllegalStateException e) {
        synchronized (lock) {
            internalException = e;
        }
    }
}
