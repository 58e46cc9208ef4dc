/*
 * Stand-in for a renamed library internal that no registry serves: only the members
 * app.emoji.input.CompatHelper names, so that CompatHelper compiles. No screen uses it.
 */
package options;

public class Options {
}
