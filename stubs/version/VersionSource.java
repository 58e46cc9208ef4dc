/*
 * Stand-in for a renamed library internal that no registry serves: only the members
 * app.emoji.input.CompatHelper names, so that CompatHelper compiles. No screen uses it.
 */
package version;

import android.content.Context;

public interface VersionSource {
    int getLoadFlags(Context context, String packageName);

    int queryVersion(Context context, String packageName, boolean two);
}
