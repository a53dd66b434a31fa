/*
 * Empty final subclass of RegisteredComponent that adds no members or behaviour.
 */
package mlkit.common.component;

public final class ComponentImpl extends RegisteredComponent {
}
