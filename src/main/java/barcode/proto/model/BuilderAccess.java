package barcode.proto.model;

final class BuilderAccess {
}
