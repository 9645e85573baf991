/*
 * Decodes one queued input buffer at a time into a single-event subtitle whose cues come from
 * CueParser. A caller dequeues the sole input buffer, fills it and queues it back, then dequeues
 * an output buffer. That last call parses the bytes, clears the input and frees it for the next
 * cycle. Two output buffers form a pool, and resetting one returns it, so at most two decoded
 * results are out at once. flush drops a pending input without touching output buffers. release
 * only sets a flag, which makes later calls fail their state checks.
 */
package defpackage;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public final class CuesDecoder implements Decoder {

  public final CueParser parser;
  /**
   * The only input buffer; dequeueInputBuffer hands out this same object every time.
   */
  public final ReaderContext inputBuffer;
  /**
   * Free output buffers, never more than the two created in the constructor.
   */
  public final Deque<OutputBuffer> availableOutputBuffers;

  /**
   * Once set, dequeueInputBuffer, dequeueOutputBuffer, queueInputBuffer and flush all fail their
   * state check; getName, setPositionUs and release still run.
   */
  public boolean released;
  // 0: input buffer free, 1: input buffer handed out, 2: input buffer queued for decoding
  public int state;

  public CuesDecoder() {
    parser = new CueParser();
    inputBuffer = new ReaderContext();
    availableOutputBuffers = new ArrayDeque<OutputBuffer>();

    // Each output buffer returns itself to the pool when it is reset.
    for (int i = 0; i < 2; i++) {
      availableOutputBuffers.addFirst(
              new OutputBuffer() {
                @Override
                public void reset() {
                  releaseOutputBuffer(this);
                }
              });
    }
    state = 0;
  }

  private void releaseOutputBuffer(OutputBuffer outputBuffer) {
    // Rejects a return that would push the pool past two buffers, or a buffer that is already
    // pooled.
    Checks.checkState(availableOutputBuffers.size() < 2);
    Checks.checkArgument(!availableOutputBuffers.contains(outputBuffer));
    outputBuffer.clear();
    availableOutputBuffers.addFirst(outputBuffer);
  }

  @Override
  public void setPositionUs(long positionUs) {}

  @Override
  public ReaderContext dequeueInputBuffer() {
    Checks.checkState(!released);
    // Returns null while the single buffer is out with the caller or waiting to be decoded.
    if (state != 0) {
      return null;
    }

    state = 1;
    return inputBuffer;
  }

  @Override
  public OutputBuffer dequeueOutputBuffer() {
    Checks.checkState(!released);
    // Both conditions must hold; if no output buffer is free, the input stays in state 2 and a
    // later call after a buffer reset decodes it.
    if (state != 2 || availableOutputBuffers.isEmpty()) {
      return null;
    }
    OutputBuffer outputBuffer = availableOutputBuffers.removeFirst();
    // An end-of-stream input yields an output that carries only the flag and no cues.
    if (inputBuffer.isEndOfStream()) {
      // end of stream flag
      outputBuffer.setFlags(4);
    } else {
      // The whole backing array of the data buffer is passed to the parser, not just a
      // position-to-limit slice.
      CuesData cuesData =
              new CuesData(inputBuffer.timeUs,
                      parser.parse(((ByteBuffer) Checks.checkNotNull(inputBuffer.data)).array()));
      outputBuffer.setContent(inputBuffer.timeUs, cuesData, 0L);
    }
    // Clearing the input and returning to state 0 lets dequeueInputBuffer hand out the same buffer
    // again.
    inputBuffer.clear();
    state = 0;
    return outputBuffer;
  }

  @Override
  public void queueInputBuffer(ReaderContext buffer) {
    Checks.checkState(!released);
    Checks.checkState(state == 1);
    // Accepts only the decoder's own buffer, compared by identity.
    Checks.checkArgument(inputBuffer == buffer);
    state = 2;
  }

  @Override
  public void flush() {
    Checks.checkState(!released);
    inputBuffer.clear();
    state = 0;
  }

  @Override
  public String getName() {
    return "ExoplayerCuesDecoder";
  }

  @Override
  public void release() {
    released = true;
  }

  public static final class CuesData implements Subtitle {

    public final long timeUs;
    public final CueList cues;

    public CuesData(long timeUs, CueList cues) {
      this.timeUs = timeUs;
      this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
      // Exactly one event exists. With timeUs 1000, querying 500 gives index 0 and querying 1000
      // gives -1, meaning no later event.
      return this.timeUs > timeUs ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
      return 1;
    }

    @Override
    public long getEventTime(int index) {
      Checks.checkArgument(index == 0);
      return timeUs;
    }

    @Override
    public List getCues(long timeUs) {
      // Cues apply from timeUs onward; with timeUs 1000, a query at 999 gets the empty list.
      return timeUs >= this.timeUs ? cues : CueList.empty();
    }
  }
}
