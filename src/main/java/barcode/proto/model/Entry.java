package barcode.proto.model;

final class Entry {
}
