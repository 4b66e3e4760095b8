/*
 * Compose node with two boolean handlers, a main one and a pre one, for rotary scroll events.
 */
package ui.rotary;

public interface RotaryScrollHandler extends androidx.compose.ui.node.DelegatableNode {
    boolean onRotaryScrollEvent(RotaryScrollEvent event);
    boolean onPreRotaryScrollEvent(RotaryScrollEvent event);
}
