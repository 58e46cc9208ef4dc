/*
 * Orders strings by their position in the list a2.p_2.f and shares a single INSTANCE.
 */
package ads.client;

import java.util.Comparator;
import java.util.List;

public final class IndexComparator implements Comparator {

    public static final IndexComparator INSTANCE;

    static {
        INSTANCE = new IndexComparator();
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final String s = (String) o;
        final String s2 = (String) o2;
        final List f = a2.p_2.f;
        // A string missing from f gets -1 and sorts before every listed one; with f = [x, y],
        // compare("y", "x") is 1 - 0 = 1.
        return f.indexOf(s) - f.indexOf(s2);
    }

}
