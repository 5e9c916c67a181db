package subtitle;

import decoder.Processor;

/** A {@link Processor} buffer with an additional time value. */
public class TimedBuffer extends Processor {
    /**
     * Extra time value carried in addition to the Processor state.
     */
    public long timeOffsetUs;

    public TimedBuffer(int bufferMode) {
        super(bufferMode);
    }
}
