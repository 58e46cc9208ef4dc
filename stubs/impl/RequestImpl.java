/*
 * Stand-in for a renamed library internal that no registry serves: only the members
 * app.emoji.input.CompatHelper names, so that CompatHelper compiles. No screen uses it.
 */
package impl;

import android.content.Context;

import request.Request;

public class RequestImpl implements Request {
    public RequestImpl(Context context, String name, Object callback, boolean useNoBackupDirectory) {
    }
}
