/*
 * Stand-in for a renamed library internal that no registry serves: only the members
 * app.emoji.input.CompatHelper names, so that CompatHelper compiles. No screen uses it.
 */
package version;

public class VersionResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
