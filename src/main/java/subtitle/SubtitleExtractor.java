/*
 * Reads a whole subtitle input into memory, hands it to a parser in a single call, and writes the
 * resulting samples to one text track. init declares the track with a derived cue format and a
 * seek map that sends every seek to byte 0. read is a state machine that callers invoke
 * repeatedly. It moves from buffering, through parsing, to finished, and returns end-of-input once
 * samples are written. A seek after parsing moves back to a state that skips the input and
 * re-emits samples from the seek time onward, so the bytes are not parsed again.
 */
package subtitle;

import callbacks.ConnectivityCallback;

import collect.ArrayBackedList;

import common.ArrayUtils;
import common.Checks;
import common.ParsableBytes;

import datasource.ChatMessageAdapter;
import datasource.ContextWorkerHolder;
import datasource.LifecycleObserverWrapper;
import datasource.ReadException;
import datasource.SourceException;
import datasource.SymbolSpec;

import extractor.CleanupActivityAction;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.FontStyle;
import extractor.TimeSeekMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import media.ContentParserException;
import media.FormatBuilder;
import media.MimeTypes;
import media.WorkLaunchAction;

/**
 * An {@link Extractor} which uses a {@link WorkManagerNames} to parse subtitle samples.
 */
public final class SubtitleExtractor implements Extractor {

    /**
     * Parsed samples go into samples through the ConnectivityCallback passed to parse, and the
     * parser is reset on release.
     */
    public final WorkManagerNames parser;
    public final WorkLaunchAction format;
    /**
     * Sorted after parsing. sampleTimesUs holds their times at matching indices.
     */
    public final ArrayList<TimedSample> samples;
    public final ParsableBytes parsableBuffer;

    /**
     * Follows the STATE_ constants. seek and read require that init has run and release has not.
     */
    public int state;
    public CleanupActivityAction trackOutput;
    public byte[] subtitleData;
    public int bufferLength;
    /**
     * TIME_UNSET until a seek records a time. Parsing and re-emission both start from it.
     */
    public long seekTimeUs;
    public long[] sampleTimesUs;

    /**
     * Creates a new instance.
     *
     * @param parser The parser to decode the subtitle samples.
     * @param format The format of the subtitle track.
     */
    public SubtitleExtractor(WorkManagerNames parser, WorkLaunchAction format) {
        this.parser = parser;
        FormatBuilder builder = format.buildUpon();
        // The emitted track uses the cue MIME type, keeps the input's MIME type in codecs, and
        // takes its cue replacement behaviour from the parser.
        builder.mimeType = MimeTypes.normalize("application/x-media3-cues");
        builder.codecs = format.mimeType;
        builder.cueReplacementBehavior = parser.getCueReplacementBehavior();
        this.format = new WorkLaunchAction(builder);
        subtitleData = ArrayUtils.EMPTY_BYTES;
        parsableBuffer = new ParsableBytes();
        samples = new ArrayList<>();
        state = STATE_CREATED;
        sampleTimesUs = ArrayUtils.EMPTY_LONGS;
        seekTimeUs = TIME_UNSET;
    }

    // Extractor implementation.

    @Override
    public boolean sniff(ExtractorInput input) {
        // Accepts any input without reading from it.
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        // init may run only once, straight after construction.
        Checks.checkState(state == STATE_CREATED);
        trackOutput = output.track(0, TRACK_TYPE_TEXT);
        trackOutput.format(format);
        output.endTracks();
        // A single point maps time 0 to position 0 with unset duration, so any seek restarts input
        // at byte 0.
        output.seekMap(new TimeSeekMap(new long[] {0}, new long[] {0}, TIME_UNSET));
        state = STATE_INITIALIZED;
    }

    @Override
    public void seek(long position, long timeUs) {
        Checks.checkState(state != STATE_CREATED && state != STATE_RELEASED);
        seekTimeUs = timeUs;
        // A seek during buffering discards progress: the next read resets bufferLength and reads
        // again from the start.
        if (state == STATE_BUFFERING) {
            state = STATE_INITIALIZED;
        }
        // After output is done, a seek switches to skip-and-replay instead of parsing again.
        if (state == STATE_WROTE_SUBTITLES) {
            state = STATE_READ_SUBTITLES;
        }
    }

    @Override
    public int read(ExtractorInput input, FontStyle seekPoint)
            throws ContentParserException,
            ContextWorkerHolder,
            LifecycleObserverWrapper,
            ReadException,
            SymbolSpec,
            SourceException,
            ChatMessageAdapter {
        Checks.checkState(state != STATE_CREATED && state != STATE_RELEASED);
        if (state == STATE_INITIALIZED) {
            // The initial buffer is sized from the input length through n02z.m055, or 1024 bytes
            // when the length is unknown. An existing buffer that is already large enough is
            // reused.
            int length =
                    input.getLength() != LENGTH_UNSET
                            ? android.support.v4.media.session.n02z.m055(input.getLength())
                            : 1024;
            if (length > subtitleData.length) {
                subtitleData = new byte[length];
            }
            bufferLength = 0;
            state = STATE_BUFFERING;
        }

        if (state == STATE_BUFFERING) {
            // A full buffer grows by 1024 bytes. For example, 1024 bytes filled with bufferLength
            // 1024 becomes a 2048-byte array.
            if (subtitleData.length == bufferLength) {
                subtitleData = Arrays.copyOf(subtitleData, subtitleData.length + 1024);
            }

            int bytesRead = input.read(subtitleData, bufferLength, subtitleData.length - bufferLength);
            // The end-of-input marker (-1) is not added to the length.
            if (bytesRead != RESULT_END_OF_INPUT) {
                bufferLength += bytesRead;
            }
            long inputLength = input.getLength();
            // Parsing starts when the known length has been read completely or the input reports
            // its end, whichever happens first. Until then, read returns RESULT_CONTINUE.
            if ((inputLength != LENGTH_UNSET && bufferLength == inputLength)
                    || bytesRead == RESULT_END_OF_INPUT) {
                try {
                    // When a seek time is recorded, the options are built from it. Otherwise
                    // ParseOptions.ALL is used.
                    ParseOptions outputOption =
                            seekTimeUs != TIME_UNSET
                                    ? new ParseOptions(seekTimeUs, true)
                                    : ParseOptions.ALL;
                    // Parse all data.
                    parser.parse(
                            Arrays.copyOf(subtitleData, bufferLength),
                            outputOption,
                            new ConnectivityCallback(this, 14));
                    Collections.sort(samples);
                    sampleTimesUs = new long[samples.size()];
                    for (int i = 0; i < samples.size(); i++) {
                        sampleTimesUs[i] = samples.get(i).timeUs;
                    }
                    // The raw bytes are dropped after a successful parse. Replays after a later
                    // seek use samples and do not read the buffer.
                    subtitleData = ArrayUtils.EMPTY_BYTES;
                } catch (RuntimeException e) {
                    // Only RuntimeExceptions from parsing are wrapped in ContentParserException.
                    throw ContentParserException.create(e, "SubtitleParser failed.");
                }
                // The state becomes WROTE_SUBTITLES without calling writeSample here.
                state = STATE_WROTE_SUBTITLES;
            }
        }

        if (state == STATE_READ_SUBTITLES) {
            // The input is skipped in chunks, using the same size rule as the initial buffer,
            // until the skip reports end of input.
            int result =
                    input.skip(
                            input.getLength() != LENGTH_UNSET
                                    ? android.support.v4.media.session.n02z.m055(input.getLength())
                                    : 1024);
            if (result == RESULT_END_OF_INPUT) {
                // Output the samples from the seek position on.
                int index =
                        seekTimeUs == TIME_UNSET
                                ? 0
                                : ArrayUtils.floorIndex(
                                        sampleTimesUs,
                                        seekTimeUs,
                                        true);
                // Samples are written in sorted order, starting from the floorIndex of seekTimeUs
                // in sampleTimesUs, or from 0 when no seek time is set.
                for (int i = index; i < samples.size(); i++) {
                    writeSample(samples.get(i));
                }
                state = STATE_WROTE_SUBTITLES;
            }
        }

        // Callers keep calling read while it returns RESULT_CONTINUE.
        return state == STATE_WROTE_SUBTITLES ? RESULT_END_OF_INPUT : RESULT_CONTINUE;
    }

    @Override
    public void release() {
        // A repeated release is ignored, so the parser is reset once.
        if (state == STATE_RELEASED) {
            return;
        }
        parser.reset();
        state = STATE_RELEASED;
    }

    @Override
    public Extractor getUnderlyingExtractor() {
        return this;
    }

    @Override
    public List getSniffFailures() {
        return ArrayBackedList.EMPTY;
    }

    public void writeSample(TimedSample sample) {
        Checks.checkNotNull(trackOutput);
        int sampleSize = sample.data.length;
        // One shared buffer is re-pointed at each sample's bytes, so writeSample must run on one
        // sample at a time.
        parsableBuffer.reset(sample.data.length, sample.data);
        trackOutput.sampleData(sampleSize, parsableBuffer);
        // Every sample is flagged as a key frame and written at offset 0, with a null last
        // argument.
        trackOutput.sampleMetadata(
                sample.timeUs,
                BUFFER_FLAG_KEY_FRAME,
                sampleSize,
                /* offset= */ 0,
                null);
    }

    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long LENGTH_UNSET = -1L;
    private static final int RESULT_END_OF_INPUT = -1;
    private static final int RESULT_CONTINUE = 0;
    private static final int TRACK_TYPE_TEXT = 3;
    private static final int BUFFER_FLAG_KEY_FRAME = 1;

    /**
     * Lifecycle: CREATED → INITIALIZED (init) → BUFFERING → WROTE_SUBTITLES. A seek moves
     * WROTE_SUBTITLES to READ_SUBTITLES and BUFFERING to INITIALIZED. RELEASED is final.
     */
    private static final int STATE_CREATED = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READ_SUBTITLES = 3;
    private static final int STATE_WROTE_SUBTITLES = 4;
    private static final int STATE_RELEASED = 5;
}
