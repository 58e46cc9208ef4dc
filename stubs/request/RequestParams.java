/*
 * Stand-in for a renamed library internal that no registry serves: only the members
 * app.emoji.input.CompatHelper names, so that CompatHelper compiles. No screen uses it.
 */
package request;

import android.content.Context;

public class RequestParams {
    public Context context;
    public String name;
    public Object callback;
    public boolean useNoBackupDirectory;
}
