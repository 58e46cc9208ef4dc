/*
 * Stand-in for a renamed library internal that no registry serves: only the members
 * app.emoji.input.CompatHelper names, so that CompatHelper compiles. No screen uses it.
 */
package listener;

public interface Listener {
    void onEvent(int i, Object obj);

    void reset();
}
