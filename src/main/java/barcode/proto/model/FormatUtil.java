package barcode.proto.model;

final class FormatUtil {
    private FormatUtil() {
    }

    // The format enum's values are not in the tree: a number stands as given.
    static int getFormatNumber(int number) {
        return number;
    }
}
