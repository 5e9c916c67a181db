/*
 * Collects shared string constants: directory names, file names, a name prefix and the .jpeg
 * extension. Every file name here ends with the same suffix that JPEG holds.
 */
package ai.interior.design.home.renovation.app.constants;

public final class FileConstantsKt {
    public static final String CHAT_IMAGE_DIR = "chat_images";
    public static final String CMP_NAME = "cmp_";
    public static final String DIR_CHILD_NAME = "pic";
    public static final String FILE_CHILD_NAME = "original.jpeg";
    public static final String FILE_COMPRESS_NAME = "compress.jpeg";
    public static final String FILE_RESULT_CMP_NAME = "result_cmp.jpeg";
    public static final String FILE_RESULT_NAME = "result.jpeg";
    public static final String HISTORY_CACHE = "history_cache";
    public static final String JPEG = ".jpeg";
}
