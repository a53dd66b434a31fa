package barcode.proto.model;

enum FieldType {
    ENUM
}
