package zxing.core;

import matrix.CodeMatrix;

import java.util.EnumMap;

public interface Encoder {
    /**
     * Encodes contents into a CodeMatrix, with per-option hints keyed in an EnumMap.
     */
    CodeMatrix encode(String contents, int i, EnumMap hints);
}
