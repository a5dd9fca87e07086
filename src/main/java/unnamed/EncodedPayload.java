package unnamed;

/**
 * 编码后的载荷容器，将是否压缩标志与二进制内容一并携带。
 */
final class EncodedPayload {

    /** 载荷是否经过压缩 */
    private final boolean compressed;

    /** 载荷的二进制内容 */
    private final byte[] data;

    /**
     * 构造方法。
     *
     * @param compressed 是否压缩
     * @param data       二进制载荷
     */
    EncodedPayload(boolean compressed, byte[] data) {
        // Tells decode whether to decompress after any decryption.
        this.compressed = compressed;
        // The array is stored as given, so later changes by the caller show through getData.
        this.data = data;
    }

    /**
     * 获取压缩标志。
     *
     * @return {@code true} 表示载荷已压缩
     */
    boolean isCompressed() {
        return compressed;
    }

    /**
     * 获取二进制载荷数据。
     *
     * @return 字节数组
     */
    byte[] getData() {
        return data;
    }
}
