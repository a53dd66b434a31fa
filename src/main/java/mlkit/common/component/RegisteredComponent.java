package mlkit.common.component;

/** Base of the component classes that ComponentRuntime registers providers for. */
public abstract class RegisteredComponent {
}
