package zxing.core;

import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public interface Encoder {
    /**
     * Encodes contents into a BitMatrix, with per-option hints keyed in an EnumMap.
     */
    BitMatrix encode(String contents, int i, EnumMap hints);
}
