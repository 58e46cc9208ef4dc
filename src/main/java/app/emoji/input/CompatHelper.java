/*
 * Collects static array helpers that turn a parsed factor, factor and product triple into shuffled
 * multiple-choice options, an emoji-aware delete around the cursor, a reflective write of View
 * flags, and interface callbacks that are mostly empty. buildCandidates derives a candidate list
 * for the chosen target and narrows it, with removeValue, distinctInts and sortInts for numbers or
 * with filterZeroEntries, removeIndices, removeDuplicates and sortStrings for "a:b" pairs. It then
 * tops the list up through fillCandidates and draws the final options with pickRandomStrings.
 * Pairs are ordered by the product of their parts, and "-" joins numbers in stored lists. The only
 * per-instance state is variant, which getLoadFlags returns and compareVersions switches on, while
 * the static viewFlagsField and viewFlagsFetched cache one reflective lookup shared by every
 * instance.
 */
package app.emoji.input;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import app.velbedex.listeners.SettingsStore;

import options.Options;
import options.PrefsStore;

import request.RequestFactory;
import request.RequestParams;
import request.Request;

import impl.RequestImpl;

import version.VersionChecker;
import version.VersionResult;
import version.VersionSource;

import listener.Listener;

import java.lang.reflect.Field;
import java.util.Random;

/**
 * Most of the interface callbacks below are empty, and variant is the only instance field, so
 * instances differ only in what getLoadFlags returns and which branch compareVersions takes.
 */
public class CompatHelper implements PrefsStore, Listener, RequestFactory, VersionChecker, VersionSource {
    /**
     * Reflective handle to View's private mViewFlags field, shared by all instances; it stays null
     * when the lookup in setViewFlags fails.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt whether or not it succeeded, so setViewFlags does not
     * search for the field again, even after a failed lookup.
     */
    public static boolean viewFlagsFetched;
    /**
     * Fixed at construction. getLoadFlags returns it as is, and compareVersions has cases for 19,
     * 20 and 21, with any other value taking the default branch.
     */
    public final int variant;
    public static CompatHelper defaultInstance;
    public static CompatHelper sharedInstance;

    /**
     * Variant 7 is not one of compareVersions' cases, so this instance takes the default branch.
     */
    public CompatHelper() {
        this.variant = 7;
    }

    public CompatHelper(int i) {
        this.variant = i;
    }

    /**
     * The second argument is not stored; only i becomes the variant.
     */
    public CompatHelper(int i, int ignored) {
        this.variant = i;
    }

    /**
     * This and the listener callbacks below are empty, so events, option changes, selection
     * changes and reset leave the object unchanged.
     */
    public void onEnabledChanged(boolean z) {
    }

    @Override
    public void onEvent(int i, Object obj) {
    }

    @Override
    public void onOptionsChanged(Options options, boolean z) {
    }

    public void onSelectedChanged(boolean z) {
    }

    @Override
    public void reset() {
    }

    /**
     * The argument is ignored and variant is 25, which also falls to compareVersions' default
     * branch.
     */
    public CompatHelper(Object obj) {
        this.variant = 25;
    }

    /**
     * Returns second itself, not a copy, when first is empty.
     */
    public static int[] concatInts(int[] first, int[] second) {
        if (first.length == 0) {
            return second;
        }
        int[] newInt = new int[first.length + second.length];
        for (int index = 0; index < first.length; index++) {
            newInt[index] = first[index];
        }
        // Elements of second start at offset first.length; e.g. {1, 2} and {3} give {1, 2, 3}. A
        // fresh array is built here even when second is empty.
        int arrLength = first.length;
        for (int count = 0; count < second.length; count++) {
            newInt[count + arrLength] = second[count];
        }
        return newInt;
    }

    /**
     * Keeps the first occurrence of each value in its original order. A later copy is marked by
     * storing its own index, which is never 0 because Inner starts above Outer, so 0 in duplicates
     * means keep. E.g. {4, 2, 4, 2} marks {0, 0, 2, 3} and yields {4, 2}. Arrays of two or fewer
     * elements come back as the same array without filtering, so {5, 5} stays {5, 5}.
     */
    public static int[] distinctInts(int[] ints) {
        int[] duplicates = new int[ints.length];
        if (ints.length > 2) {
            for (int Outer = 0; Outer < ints.length; Outer++) {
                for (int Inner = Outer + 1; Inner < ints.length; Inner++) {
                    if (ints[Outer] == ints[Inner]) {
                        duplicates[Inner] = Inner;
                    }
                }
            }
            // The first pass counts unmarked slots to size the result exactly; the second copies
            // them in order.
            int count = 0;
            for (int i : duplicates) {
                if (i == 0) {
                    count++;
                }
            }
            int[] newArr = new int[count];
            int index = 0;
            for (int i = 0; i < ints.length; i++) {
                if (duplicates[i] == 0) {
                    newArr[index] = ints[i];
                    index++;
                }
            }
            return newArr;
        }
        return ints;
    }

    /**
     * Uses two passes: the first counts every element so the result has the exact size, and the
     * second copies the rows in order. E.g. {{1, 2}, {}, {3}} gives {1, 2, 3}. A null row throws
     * NullPointerException.
     */
    public static int[] flatten(int[][] parent) {
        int size = 0;
        for (int row = 0; row < parent.length; row++) {
            for (int col = 0; col < parent[row].length; col++) {
                size++;
            }
        }
        int[] newInt = new int[size];
        int loc = 0;
        for (int row = 0; row < parent.length; row++) {
            for (int col = 0; col < parent[row].length; col++) {
                newInt[loc] = parent[row][col];
                loc++;
            }
        }
        return newInt;
    }

    /**
     * Fills row by row only when ints holds exactly rows * cols values; otherwise the result is an
     * all-zero rows x cols grid. E.g. 2, 2, {1, 2, 3, 4} gives {{1, 2}, {3, 4}}, while the same
     * call with three values gives {{0, 0}, {0, 0}}.
     */
    public static int[][] reshape(int rows, int cols, int[] ints) {
        int[][] newInt = new int[rows][cols];
        int index = 0;
        if (ints.length == rows * cols) {
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    newInt[row][col] = ints[index];
                    index++;
                }
            }
        }
        return newInt;
    }

    /**
     * Sorts ascending in place. Each outer pass swaps any smaller later value into position Outer,
     * so after pass k the first k + 1 slots hold the smallest values in order. E.g. {3, 1, 2}
     * becomes {1, 3, 2} after the first pass and {1, 2, 3} after the second. The cost grows with
     * the square of the length.
     */
    public static void sortInts(int[] ints) {
        if (ints.length > 1) {
            for (int Outer = 0; Outer < ints.length; Outer++) {
                for (int Inner = Outer + 1; Inner < ints.length; Inner++) {
                    int old = ints[Outer];
                    int next = ints[Inner];
                    if (old > next) {
                        ints[Outer] = next;
                        ints[Inner] = old;
                    }
                }
            }
        }
    }

    /**
     * Works like distinctInts but compares with equals: first occurrences survive in order and
     * later copies are marked by their nonzero index. Arrays of zero or one element are returned
     * as they are. A null element in any slot but the last makes equals throw.
     */
    public static String[] removeDuplicates(String[] strings) {
        int[] duplicates = new int[strings.length];
        if (strings.length > 1) {
            for (int Outer = 0; Outer < strings.length; Outer++) {
                for (int Inner = Outer + 1; Inner < strings.length; Inner++) {
                    if (strings[Outer].equals(strings[Inner])) {
                        duplicates[Inner] = Inner;
                    }
                }
            }
            int count = 0;
            for (int i : duplicates) {
                if (i == 0) {
                    count++;
                }
            }
            String[] newArr = new String[count];
            int index = 0;
            for (int i2 = 0; i2 < strings.length; i2++) {
                if (duplicates[i2] == 0) {
                    newArr[index] = strings[i2];
                    index++;
                }
            }
            return newArr;
        }
        return strings;
    }

    /**
     * Sorts in place with the same exchange pattern as sortInts. Two "a:b" entries are ordered by
     * a * b and two plain numbers by value. A pair and a plain number are never swapped with each
     * other, so mixed arrays end up only partly ordered. E.g. {"2:3", "1:5"} becomes {"1:5",
     * "2:3"} because 6 > 5. Non-numeric parts throw NumberFormatException.
     */
    public static void sortStrings(String[] strings) {
        for (int Outer = 0; Outer < strings.length; Outer++) {
            for (int Inner = Outer + 1; Inner < strings.length; Inner++) {
                // Only the first two colon parts count, so "a:b:c" is ordered by a * b.
                String[] split = strings[Outer].split(":");
                String[] split2 = strings[Inner].split(":");
                if (split.length > 1 && split2.length > 1) {
                    int h = Integer.parseInt(split[0]) * Integer.parseInt(split[1]);
                    int h2 = Integer.parseInt(split2[0]) * Integer.parseInt(split2[1]);
                    if (h > h2) {
                        String temp = strings[Outer];
                        strings[Outer] = strings[Inner];
                        strings[Inner] = temp;
                    }
                } else if (split.length <= 1 && split2.length <= 1) {
                    int x = Integer.parseInt(strings[Outer]);
                    int y = Integer.parseInt(strings[Inner]);
                    if (x > y) {
                        String temp2 = strings[Outer];
                        strings[Outer] = strings[Inner];
                        strings[Inner] = temp2;
                    }
                }
            }
        }
    }

    /**
     * Drops every "a:b" entry whose first or second part is 0. The first pass counts those entries
     * to size the index list, the second records their positions, and removeIndices builds the
     * result. E.g. {"0:3", "2:3", "4:0"} collects {0, 2} and returns {"2:3"}. Every entry needs at
     * least two numeric parts, or parsing throws.
     */
    public static String[] filterZeroEntries(String[] input) {
        int count = 0;
        for (int index = 0; index < input.length; index++) {
            String[] split = input[index].split(":");
            int x = Integer.parseInt(split[0]);
            int y = Integer.parseInt(split[1]);
            if (x == 0 || y == 0) {
                count++;
            }
        }
        int[] destination = new int[count];
        int index2 = 0;
        for (int index3 = 0; index3 < input.length; index3++) {
            String[] split2 = input[index3].split(":");
            int x2 = Integer.parseInt(split2[0]);
            int y2 = Integer.parseInt(split2[1]);
            if (x2 == 0 || y2 == 0) {
                destination[index2] = index3;
                index2++;
            }
        }
        return removeIndices(input, destination);
    }

    /**
     * Removes every occurrence of value, sizing the result in a first pass. E.g. {3, 0, 5, 0} with
     * 0 gives {3, 5}; a value that is not present gives an equal-length copy.
     */
    public static int[] removeValue(int[] source, int value) {
        int count = 0;
        for (int index = 0; index < source.length; index++) {
            if (source[index] != value) {
                count++;
            }
        }
        int[] destination = new int[count];
        int index2 = 0;
        for (int index3 = 0; index3 < source.length; index3++) {
            if (source[index3] != value) {
                destination[index2] = source[index3];
                index2++;
            }
        }
        return destination;
    }

    /**
     * Builds a new array without the listed positions. A source slot is kept only when no entry of
     * the index list matches it, so repeated or out-of-range indices change nothing extra. E.g.
     * {"a", "b", "c"} with {1, 1} gives {"a", "c"}. When source has one element or none, the
     * result is an empty array whatever the indices.
     */
    public static String[] removeIndices(String[] source, int[] indices) {
        String[] destination = new String[0];
        int[] destinationIndices = distinctInts(indices);
        if (source.length > 1) {
            int itemCount = 0;
            for (int scrIdx = 0; scrIdx < source.length; scrIdx++) {
                int indexCount = 0;
                for (int destIdx = 0; destIdx < destinationIndices.length; destIdx++) {
                    if (scrIdx == destinationIndices[destIdx]) {
                        indexCount++;
                    }
                }
                if (indexCount == 0) {
                    itemCount++;
                }
            }
            destination = new String[itemCount];
            int index = 0;
            for (int srcIdx = 0; srcIdx < source.length; srcIdx++) {
                int indexCount2 = 0;
                for (int destIdx2 = 0; destIdx2 < destinationIndices.length; destIdx2++) {
                    if (srcIdx == destinationIndices[destIdx2]) {
                        indexCount2++;
                    }
                }
                if (indexCount2 == 0) {
                    destination[index] = source[srcIdx];
                    index++;
                }
            }
        }
        return destination;
    }

    /**
     * Picks items[indices[k]] for each k. count must equal indices.length, otherwise an empty
     * array is returned, and every index must lie inside items or an
     * ArrayIndexOutOfBoundsException follows.
     */
    public static String[] selectByIndices(int count, String[] items, int[] indices) {
        String[] outputItems = new String[count];
        if (count == indices.length) {
            for (int index = 0; index < count; index++) {
                outputItems[index] = items[indices[index]];
            }
        } else {
            outputItems = new String[0];
        }
        return outputItems;
    }

    /**
     * When items.length equals count, draws distinct seeds from 0 to 3 and redraws any repeat, so
     * with four items the result is a random ordering of them. The result array always has four
     * slots. For any other length, items is returned unchanged.
     */
    public static String[] shuffleSubset(int count, String[] items) {
        if (items.length == count) {
            int[] seeds = new int[count];
            for (int dex = 0; dex < count; dex++) {
                seeds[dex] = -1;
            }
            int index = 0;
            while (index < count) {
                boolean run = true;
                while (run) {
                    int nextInt = new Random().nextInt(4);
                    int usedDex = 0;
                    for (int dex2 = 0; dex2 < index; dex2++) {
                        if (seeds[dex2] == nextInt) {
                            usedDex++;
                        }
                    }
                    if (usedDex > 0) {
                        run = true;
                    } else {
                        run = false;
                        seeds[index] = nextInt;
                        index++;
                    }
                }
            }
            String[] newRandomStrings = new String[4];
            for (int index2 = 0; index2 < count; index2++) {
                newRandomStrings[index2] = items[seeds[index2]];
            }
            return newRandomStrings;
        }
        return items;
    }

    /**
     * Parses a "-" separated list such as "3-12-7" into {3, 12, 7}, and the empty string gives an
     * empty array. Because "-" is the separator, a leading minus sign leaves an empty part, which
     * throws NumberFormatException like any other non-numeric part. joinInts produces this format.
     */
    public static int[] parseIntArray(String str) {
        int[] newArr = new int[0];
        if (!str.equals("")) {
            String[] split = str.split("-");
            newArr = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                newArr[i] = Integer.parseInt(split[i]);
            }
        }
        return newArr;
    }

    /**
     * Reads records separated by ":", each made of four "-" separated numbers, and returns the
     * last three numbers of the record at position index. It does so only when that record's first
     * number equals index; otherwise, and for an empty string or an index past the last record, it
     * returns {0, 0, 0}. E.g. "0-2-3-6:1-4-5-20" with index 1 gives {4, 5, 20}. A record with
     * fewer than four parts throws.
     */
    public static int[] loadIntTriple(SettingsStore settingsStore, int index, String key, String key2) {
        String stringFromPrefs = settingsStore.getStringPref(key, key2);
        int[] thingsFromPrefs = new int[3];
        if (!stringFromPrefs.equals("")) {
            String[] mainParts = stringFromPrefs.split(":");
            if (index < mainParts.length) {
                String[] parts = mainParts[index].split("-");
                int first = Integer.parseInt(parts[0]);
                int second = Integer.parseInt(parts[1]);
                int third = Integer.parseInt(parts[2]);
                int fourth = Integer.parseInt(parts[3]);
                if (index == first) {
                    thingsFromPrefs[0] = second;
                    thingsFromPrefs[1] = third;
                    thingsFromPrefs[2] = fourth;
                }
            }
        }
        return thingsFromPrefs;
    }

    /**
     * Deletes emoji spans next to a collapsed cursor as whole units. It works out a range of
     * before units behind and after units ahead of the cursor, counted as chars or, when
     * countCodePoints is set, as code points. It widens that range to cover every EmojiSpan
     * overlapping it and deletes the result. It returns false and changes nothing when arguments
     * are null or negative, the selection is missing or not empty, the code-point walk meets a
     * broken surrogate pair, or no EmojiSpan lies in range.
     */
    public static boolean deleteEmojiAround(InputConnection inputConnection, Editable editable, int before, int after, boolean countCodePoints) {
        if (editable == null || inputConnection == null || before < 0 || after < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        int end;
        if (countCodePoints) {
            // step back over whole code points; a broken surrogate pair gives -1
            int remaining = Math.max(before, 0);
            int length = editable.length();
            // Breaking out of findStart keeps selectionStart as the new range start; every other
            // way out of the block falls through to the -1 below.
            findStart:
            {
                if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                    invalidStart:
                    while (true) {
                        boolean sawLowSurrogate = false;
                        while (true) {
                            // Stops once enough code points have been passed, and selectionStart
                            // then sits at the first char of the last one counted.
                            if (remaining == 0) {
                                break findStart;
                            }
                            // Running off the start of the text clamps to 0, unless a low
                            // surrogate is still waiting for its high half.
                            if (--selectionStart < 0) {
                                if (sawLowSurrogate) {
                                    break invalidStart;
                                }
                                selectionStart = 0;
                                break findStart;
                            }
                            char charAt = editable.charAt(selectionStart);
                            // A pending low surrogate must be preceded by a high surrogate.
                            // Together they count as one code point, and the outer loop restarts
                            // with a fresh flag. E.g. "a" followed by an emoji stored in chars 1
                            // and 2, cursor 3, before 1: char 2 is low and char 1 is high, so the
                            // start becomes 1.
                            if (sawLowSurrogate) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    break invalidStart;
                                }
                                remaining--;
                                break;
                            }
                            if (!Character.isSurrogate(charAt)) {
                                remaining--;
                                continue;
                            }
                            // A high surrogate with no low surrogate after it is a broken pair, as
                            // is running off the text in the middle of a pair.
                            if (Character.isHighSurrogate(charAt)) {
                                break invalidStart;
                            }
                            sawLowSurrogate = true;
                        }
                    }
                }
                // Reached only on a broken pair or when the starting checks fail; -1 makes the
                // method return false below.
                selectionStart = -1;
            }
            // step forward over whole code points; a broken surrogate pair gives -1
            int remainingAfter = Math.max(after, 0);
            // end starts at the text length, so running out of text with no pair open leaves the
            // range clamped to the end.
            end = editable.length();
            findEnd:
            {
                if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                    invalidEnd:
                    while (true) {
                        boolean sawHighSurrogate = false;
                        while (true) {
                            // Enough code points have been passed, so the range ends just after
                            // the last one.
                            if (remainingAfter == 0) {
                                end = selectionEnd;
                                break findEnd;
                            }
                            if (selectionEnd >= end) {
                                if (sawHighSurrogate) {
                                    break invalidEnd;
                                }
                                break findEnd;
                            }
                            char charAt2 = editable.charAt(selectionEnd);
                            // A high surrogate must be followed by a low surrogate; the pair
                            // counts once, and selectionEnd moves past both chars.
                            if (sawHighSurrogate) {
                                if (!Character.isLowSurrogate(charAt2)) {
                                    break invalidEnd;
                                }
                                remainingAfter--;
                                selectionEnd++;
                                break;
                            }
                            if (!Character.isSurrogate(charAt2)) {
                                remainingAfter--;
                                selectionEnd++;
                                continue;
                            }
                            // A low surrogate with no high surrogate before it is a broken pair,
                            // while a high surrogate opens a pair and is stepped over.
                            if (Character.isLowSurrogate(charAt2)) {
                                break invalidEnd;
                            }
                            selectionEnd++;
                            sawHighSurrogate = true;
                        }
                    }
                }
                end = -1;
            }
            if (selectionStart == -1 || end == -1) {
                return false;
            }
        } else {
            // In char mode the range uses plain clamped offsets, which may split a surrogate pair;
            // the span widening below still removes any emoji it touches whole.
            selectionStart = Math.max(selectionStart - before, 0);
            end = Math.min(selectionEnd + after, editable.length());
        }
        // getSpans returns spans that overlap the range, and those spans can reach outside it.
        EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        // Widens the range to its union with every span found. E.g. an emoji span over [1, 3),
        // cursor 3, before 1 in char mode: the range [2, 3) grows to [1, 3), so both chars are
        // deleted.
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            selectionStart = Math.min(spanStart, selectionStart);
            end = Math.max(spanEnd, end);
        }
        // Clamps again so the delete stays inside the text.
        int deleteStart = Math.max(selectionStart, 0);
        int deleteEnd = Math.min(end, editable.length());
        // The deletion is wrapped in a batch edit on the connection.
        inputConnection.beginBatchEdit();
        editable.delete(deleteStart, deleteEnd);
        inputConnection.endBatchEdit();
        return true;
    }

    /**
     * Returns the given filters unchanged, as the same array.
     */
    public InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    /**
     * Reads the signing certificates with GET_SIGNATURES, and an unknown package throws
     * NameNotFoundException to the caller.
     */
    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * Writes View's private flag word by reflection. On first use it looks up mViewFlags and
     * caches it in the static fields; on each call it then clears bits 2 and 3 of the current
     * flags and ORs in i.
     */
    public void setViewFlags(View view, int i) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        // After a failed lookup the field stays null and the call does nothing.
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int i2 = field.getInt(view);
                // -13 is ~12, so bits 2 and 3 of the current value are cleared and all other bits
                // are kept before i is ORed in. E.g. current 0x1C and i = 4 give 0x14. An
                // IllegalAccessException leaves the view as it was.
                viewFlagsField.setInt(view, i | (i2 & -13));
            } catch (IllegalAccessException unused2) {
            }
        }
    }

    /**
     * Ignores both arguments and returns variant, so a CompatHelper passed as the source to
     * compareVersions reports its variant as the local value.
     */
    @Override
    public int getLoadFlags(Context context, String packageName) {
        return this.variant;
    }

    /**
     * Copies the four RequestParams fields into a new RequestImpl on every call.
     */
    @Override
    public Request createRequest(RequestParams requestParams) {
        return new RequestImpl(requestParams.context, requestParams.name, requestParams.callback, requestParams.useNoBackupDirectory);
    }

    /**
     * Always 0, so a CompatHelper used as the source never reports a nonzero remote value.
     */
    @Override
    public int queryVersion(Context context, String packageName, boolean two) {
        return 0;
    }

    /**
     * getLoadFlags fills localVersion and queryVersion fills remoteVersion, and selection is set
     * to 1 for remote, -1 for local, or 0 when the branch finds nothing. Which readings are taken,
     * and with which boolean, depends on variant.
     */
    @Override
    public VersionResult compareVersions(Context context, String packageName, VersionSource source) {
        switch(this.variant) {
            // Variant 19 queries remote first with true and stops at a nonzero result. Only then
            // does it read local, setting -1 if that is nonzero. When both are 0, selection keeps
            // whatever value a new VersionResult holds.
            case 19:
                VersionResult pack = new VersionResult();
                boolean two = true;
                pack.remoteVersion = source.queryVersion(context, packageName, two);
                if(pack.remoteVersion != 0) {
                    pack.selection = 1;
                    return pack;
                }

                pack.localVersion = source.getLoadFlags(context, packageName);
                if(pack.localVersion != 0) {
                    pack.selection = -1;
                }

                return pack;
            // Variant 20 reads only remote, with false, and sets 1 if it is nonzero or 0
            // otherwise.
            case 20:
                VersionResult pack2 = new VersionResult();
                pack2.remoteVersion = source.queryVersion(context, packageName, false);
                pack2.selection = pack2.remoteVersion == 0 ? 0 : 1;
                return pack2;
            // Variant 21 reads local first, and the query's boolean is true only when local is 0.
            case 21:
                VersionResult pack3 = new VersionResult();
                pack3.localVersion = source.getLoadFlags(context, packageName);
                if(pack3.localVersion == 0) {
                    pack3.remoteVersion = source.queryVersion(context, packageName, true);
                }
                else {
                    pack3.remoteVersion = source.queryVersion(context, packageName, false);
                }

                int local3 = pack3.localVersion;
                int remote3 = pack3.remoteVersion;
                if(local3 == 0 && remote3 == 0) {
                    pack3.selection = 0;
                    return pack3;
                }

                // Ties go to local: local 3 and remote 3 give -1.
                if(local3 >= remote3) {
                    pack3.selection = -1;
                    return pack3;
                }

                pack3.selection = 1;
                return pack3;
            // Matches variant 21 except that ties go to remote: local 3 and remote 3 give 1. E.g.
            // a variant-7 CompatHelper as source gives local 7, remote 0 and selection -1.
            default:
                VersionResult pack4 = new VersionResult();
                pack4.localVersion = source.getLoadFlags(context, packageName);
                if(pack4.localVersion == 0) {
                    pack4.remoteVersion = source.queryVersion(context, packageName, true);
                }
                else {
                    pack4.remoteVersion = source.queryVersion(context, packageName, false);
                }

                int local4 = pack4.localVersion;
                int remote4 = pack4.remoteVersion;
                if(local4 == 0 && remote4 == 0) {
                    pack4.selection = 0;
                    return pack4;
                }

                if(remote4 < local4) {
                    pack4.selection = -1;
                    return pack4;
                }

                pack4.selection = 1;
                return pack4;
        }
    }

    /**
     * Reports false for any options.
     */
    @Override
    public boolean isCompatible(Options options) {
        return false;
    }

    /**
     * Fills the first twenty slots of a count-sized array with two distinct random values from
     * each band of ten, [0, 10) up to [90, 100), in band order, skipping values in ints. count
     * must be at least 20 or the writes throw ArrayIndexOutOfBoundsException, and slots beyond 20
     * stay 0.
     */
    public static int[] randomPairs(int[] ints, int count) {
        int[] pairs = new int[count];
        int[] randomPair = randomUniqueInts(ints, 10, 0, 2);
        pairs[0] = randomPair[0];
        pairs[1] = randomPair[1];

        int[] randomPair2 = randomUniqueInts(ints, 20, 10, 2);
        pairs[2] = randomPair2[0];
        pairs[3] = randomPair2[1];

        int[] randomPair3 = randomUniqueInts(ints, 30, 20, 2);
        pairs[4] = randomPair3[0];
        pairs[5] = randomPair3[1];

        int[] randomPair4 = randomUniqueInts(ints, 40, 30, 2);
        pairs[6] = randomPair4[0];
        pairs[7] = randomPair4[1];

        int[] randomPair5 = randomUniqueInts(ints, 50, 40, 2);
        pairs[8] = randomPair5[0];
        pairs[9] = randomPair5[1];

        int[] randomPair6 = randomUniqueInts(ints, 60, 50, 2);
        pairs[10] = randomPair6[0];
        pairs[11] = randomPair6[1];

        int[] randomPair7 = randomUniqueInts(ints, 70, 60, 2);
        pairs[12] = randomPair7[0];
        pairs[13] = randomPair7[1];

        int[] randomPair8 = randomUniqueInts(ints, 80, 70, 2);
        pairs[14] = randomPair8[0];
        pairs[15] = randomPair8[1];

        int[] randomPair9 = randomUniqueInts(ints, 90, 80, 2);
        pairs[16] = randomPair9[0];
        pairs[17] = randomPair9[1];

        int[] randomPair10 = randomUniqueInts(ints, 100, 90, 2);
        pairs[18] = randomPair10[0];
        pairs[19] = randomPair10[1];
        return pairs;
    }

    /**
     * Draws count distinct values in [min, max) that do not occur in ints, redrawing on any clash
     * with a value already drawn or a member of ints. max must exceed min for nextInt, and the
     * range less the excluded values must hold at least count values for the loop to finish. E.g.
     * ints {3}, min 0, max 10: a drawn 3 is always redrawn.
     */
    public static int[] randomUniqueInts(int[] ints, int max, int min, int count) {
        int[] randoms = new int[count];
        int index = 0;
        while (index < count) {
            boolean run = true;
            while (run) {
                int nextInt = new Random().nextInt(max - min) + min;
                int itemCount = 0;
                for (int dex = 0; dex < index; dex++) {
                    if (randoms[dex] == nextInt) {
                        itemCount++;
                    }
                }
                if (itemCount > 0) {
                    run = true;
                } else {
                    int sameCount = 0;
                    if (ints.length > 0) {
                        for (int index2 = 0; index2 < count; index2++) {
                            for (int dex2 = 0; dex2 < ints.length; dex2++) {
                                if (nextInt == ints[dex2]) {
                                    sameCount++;
                                }
                            }
                        }
                    }
                    if (sameCount > 0) {
                        run = true;
                    } else {
                        run = false;
                        randoms[index] = nextInt;
                    }
                }
            }
            index++;
        }
        return randoms;
    }

    /**
     * Draws count distinct values in [0, max) by redrawing repeats. max must be positive, and
     * count must not exceed max for the loop to finish.
     */
    public static int[] randomDistinct(int max, int count) {
        int[] randoms = new int[count];
        int index = 0;
        while (index < count) {
            boolean run = true;
            while (run) {
                int nextInt = new Random().nextInt(max);
                int itemCount = 0;
                for (int dex = 0; dex < index; dex++) {
                    if (randoms[dex] == nextInt) {
                        itemCount++;
                    }
                }
                if (itemCount > 0) {
                    run = true;
                } else {
                    run = false;
                    randoms[index] = nextInt;
                }
            }
            index++;
        }
        return randoms;
    }

    /**
     * When 0 < count <= strings.length, slot 0 takes the index of the last entry equal to item, or
     * 0 if none matches. The other count - 1 indices are drawn at random, repeating neither it nor
     * each other. sortStrings then reorders the picks, so item's final place depends on its value.
     * E.g. {"4", "5", "6", "7"}, count 3, item "6" gives "6" plus two others in ascending order.
     */
    public static String[] pickRandomStrings(String[] strings, int count, String item) {
        String[] randoms;
        if (count <= strings.length && count > 0) {
            int max = strings.length;
            int[] seeds = new int[count];
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].equals(item)) {
                    seeds[0] = i;
                }
            }
            int index = 1;
            while (index < count) {
                boolean run = true;
                while (run) {
                    int nextInt = new Random().nextInt(max);
                    int itemCount = 0;
                    for (int dex = 0; dex < index; dex++) {
                        if (seeds[dex] == nextInt) {
                            itemCount++;
                        }
                    }
                    if (itemCount > 0) {
                        run = true;
                    } else {
                        run = false;
                        seeds[index] = nextInt;
                    }
                }
                index++;
            }
            randoms = new String[count];
            for (int index2 = 0; index2 < count; index2++) {
                randoms[index2] = strings[seeds[index2]];
            }
            sortStrings(randoms);
        } else {
            // When count is out of range, a single-element input is repeated count times, and any
            // other input gives count copies of "0". A negative count throws
            // NegativeArraySizeException.
            randoms = new String[count];
            if (strings.length != 1) {
                randoms = new String[count];
                for (int index3 = 0; index3 < count; index3++) {
                    randoms[index3] = "0";
                }
            } else {
                for (int index4 = 0; index4 < count; index4++) {
                    randoms[index4] = strings[0];
                }
            }
        }
        return randoms;
    }

    /**
     * Gives the decimal form of each value, e.g. {3, -1} gives {"3", "-1"}.
     */
    public static String[] toStrings(int[] ints) {
        String[] split = new String[ints.length];
        for (int i = 0; i < ints.length; i++) {
            split[i] = ints[i] + "";
        }
        return split;
    }

    /**
     * Lists "i:j:i*j" for every i and j from first to second, with i in the outer loop. E.g. 2, 3
     * gives "2:2:4", "2:3:6", "3:2:6", "3:3:9". The array always has 100 slots; unused ones stay
     * null, and a range of more than ten values runs past its end.
     */
    public static String[] buildTriples(int first, int second) {
        String[] split = new String[100];
        int index = 0;
        for (int i = first - 1; i < second; i++) {
            for (int i2 = first - 1; i2 < second; i2++) {
                split[index] = (i + 1) + ":" + (i2 + 1) + ":" + ((i + 1) * (i2 + 1));
                index++;
            }
        }
        return split;
    }

    /**
     * Joins with "-" and no trailing separator: {3, 12, 7} gives "3-12-7", and an empty array
     * gives "". parseIntArray reads this back for non-negative values.
     */
    public static String joinInts(int[] ints) {
        int length = ints.length;
        String str = "";
        for (int i = 0; i < length; i++) {
            str = i < length - 1 ? new StringBuilder(str).append(ints[i]).append("-").toString() : new StringBuilder(str).append(ints[i]).toString();
        }
        return str;
    }

    /**
     * hiddenField picks the target: 0 or 1 is one factor, 2 is the product, and 3 or more is the
     * "a:b" pair. parsed must hold at least three values.
     */
    public static String[] buildCandidates(int hiddenField, int itemCount, int[] parsed) {
        String key;
        String[] split = new String[0];
        int[] newInt = new int[0];
        int triple0 = parsed[0];
        int triple1 = parsed[1];
        int triple2 = parsed[2];
        // key is the correct answer in display form; e.g. parsed {3, 4, 12} gives "4" for field 1,
        // "12" for field 2 and "3:4" for field 3. It is kept as str for pickRandomStrings, which
        // puts the matching entry among the picks when one exists.
        if (hiddenField < 2) {
            key = parsed[hiddenField] + "";
        } else {
            key = hiddenField == 2 ? triple2 + "" : triple0 + ":" + triple1;
        }
        String str = key;
        // For a factor target v, the ten candidates run from v - 4 to v + 5. E.g. parsed {3, 4,
        // 12}, field 0: {2, 1, 0, -1, 3, 4, 5, 6, 7, 8}. None exceeds 12, 0 is removed, -1 becomes
        // 1, and deduplicating and sorting give {1, 2, 3, 4, 5, 6, 7, 8}.
        if (hiddenField < 2) {
            int[] apply = new int[]{parsed[hiddenField] - 1, parsed[hiddenField] - 2, parsed[hiddenField] - 3, parsed[hiddenField] - 4, parsed[hiddenField], parsed[hiddenField] + 1, parsed[hiddenField] + 2, parsed[hiddenField] + 3, parsed[hiddenField] + 4, parsed[hiddenField] + 5};
            // With a nonzero product, values above it and zero are removed; with a zero product
            // all ten stay.
            if (triple2 != 0) {
                // the array shrinks while it is walked, so the index steps back after each removal
                for (int index = 0; index < apply.length; index++) {
                    int value = apply[index];
                    if (triple2 < value) {
                        apply = removeValue(apply, value);
                        index--;
                    }
                }
                apply = removeValue(apply, 0);
            }
            // Negatives are made positive before deduplication, so for v = 3 the values v - 4 = -1
            // and v - 2 = 1 merge.
            for (int index = 0; index < apply.length; index++) {
                int i = apply[index];
                if (i < 0) {
                    apply[index] = i * -1;
                }
            }
            newInt = distinctInts(apply);
            sortInts(newInt);
        } else {
            // For a product target, the fifteen candidates are products of neighbouring factors
            // plus sums and differences of the product and each factor. E.g. 3, 4, 12 gives {4, 6,
            // 8, 9, 10, 12, 15, 16, 19} after zeros are removed, absolute values taken, duplicates
            // dropped and the list sorted.
            if (hiddenField == 2) {
                int[] products = new int[15];
                products[0] = triple0 * triple1;
                products[1] = triple0 * (triple1 - 1);
                products[2] = (triple1 - 2) * triple0;
                products[3] = triple0 * (triple1 + 1);
                products[4] = (triple0 - 1) * triple1;
                products[5] = (triple0 - 2) * triple1;
                products[6] = (triple0 + 1) * triple1;
                // (a + 1) * b + a, which equals (a + 1) * (b + 1) - 1.
                products[7] = products[6] + triple0;
                products[8] = (triple0 - 1) * (triple1 - 1);
                products[9] = (triple0 - 1) * (triple1 + 1);
                products[10] = (triple0 + 1) * (triple1 - 1);
                products[11] = triple2 + triple0;
                products[12] = triple2 + triple1;
                products[13] = triple2 - triple0;
                products[14] = triple2 - triple1;
                // Zero is kept when the product itself is 0.
                if (triple2 != 0) {
                    products = removeValue(products, 0);
                }
                for (int index = 0; index < products.length; index++) {
                    int i = products[index];
                    if (i < 0) {
                        products[index] = i * -1;
                    }
                }
                newInt = distinctInts(products);
                sortInts(newInt);
            } else {
                // For a pair target, the twenty pairs shift one or both factors by up to three,
                // and each part is made non-negative.
                String[] stringArray2 = new String[20];
                stringArray2[0] = Math.abs(triple0) + ":" + Math.abs(triple1);
                stringArray2[1] = Math.abs(triple0) + ":" + Math.abs(triple1 + 1);
                stringArray2[2] = Math.abs(triple0) + ":" + Math.abs(triple1 + 2);
                stringArray2[3] = Math.abs(triple0) + ":" + Math.abs(triple1 + 3);
                stringArray2[4] = Math.abs(triple0) + ":" + Math.abs(triple1 - 1);
                stringArray2[5] = Math.abs(triple0) + ":" + Math.abs(triple1 - 2);
                stringArray2[6] = Math.abs(triple0) + ":" + Math.abs(triple1 - 3);
                stringArray2[7] = Math.abs(triple0 + 1) + ":" + Math.abs(triple1);
                stringArray2[8] = Math.abs(triple0 + 2) + ":" + Math.abs(triple1);
                stringArray2[9] = Math.abs(triple0 + 3) + ":" + Math.abs(triple1);
                stringArray2[10] = Math.abs(triple0 - 1) + ":" + Math.abs(triple1);
                stringArray2[11] = Math.abs(triple0 - 2) + ":" + Math.abs(triple1);
                stringArray2[12] = Math.abs(triple0 - 3) + ":" + Math.abs(triple1);
                stringArray2[13] = Math.abs(triple0 - 1) + ":" + Math.abs(triple1 - 1);
                stringArray2[14] = Math.abs(triple0 - 2) + ":" + Math.abs(triple1 - 2);
                stringArray2[15] = Math.abs(triple0 - 2) + ":" + Math.abs(triple1 - 1);
                stringArray2[16] = Math.abs(triple0 - 1) + ":" + Math.abs(triple1 + 1);
                stringArray2[17] = Math.abs(triple0 - 2) + ":" + Math.abs(triple1 + 1);
                stringArray2[18] = Math.abs(triple0 + 1) + ":" + Math.abs(triple1 - 1);
                stringArray2[19] = Math.abs(triple0 + 2) + ":" + Math.abs(triple1 - 1);
                String[] pairs = stringArray2;
                // A zero product replaces the list with four diagonal shifts of the pair;
                // otherwise pairs with a zero part are dropped.
                if (triple2 == 0) {
                    pairs = new String[]{Math.abs(triple0) + ":" + Math.abs(triple1), Math.abs(triple0 + 1) + ":" + Math.abs(triple1 + 1), Math.abs(triple0 + 2) + ":" + Math.abs(triple1 + 2), Math.abs(triple0 + 3) + ":" + Math.abs(triple1 + 3)};
                } else {
                    pairs = filterZeroEntries(pairs);
                }
                for (int index = 0; index < pairs.length; index++) {
                    String[] split2 = pairs[index].split(":");
                    int x = Integer.parseInt(split2[0]);
                    int y = Integer.parseInt(split2[1]);
                    // Pairs with a part above the product are dropped only when the product
                    // exceeds 10. The list shrinks while it is walked, so the index steps back
                    // and the entry that moves into a removed slot is checked too.
                    if (10 < triple2 && (triple2 < x || triple2 < y)) {
                        pairs = removeIndices(pairs, new int[]{index});
                        index--;
                    }
                }
                // Math.abs can fold two shifts together, e.g. a - 1 and a - 3 both give "1:b" when
                // a is 2, so duplicates are removed before the pairs are ordered by product.
                split = removeDuplicates(pairs);
                sortStrings(split);
            }
        }
        // Fields 0 to 2 carry the numeric candidates and field 3 and above the pair strings; both
        // are topped up by fillCandidates before itemCount options are drawn.
        return hiddenField < 3 ? pickRandomStrings(fillCandidates(toStrings(newInt), parsed, hiddenField, triple0, triple1, triple2), itemCount, str) : pickRandomStrings(fillCandidates(split, parsed, hiddenField, triple0, triple1, triple2), itemCount, str);
    }

    /**
     * Returns split as it is when it holds four or more entries. A shorter list is replaced, not
     * extended, by a fallback built around the target.
     */
    public static String[] fillCandidates(String[] split, int[] parsed, int hiddenField, int triple0, int triple1, int triple2) {
        if (split.length < 4) {
            if (hiddenField < 2) {
                // Factor fallback is |v|, |v + 1|, |v + 2| and |v + 3|, with 0 dropped only when
                // the product is positive. E.g. v = 0 with product 0 gives {0, 1, 2, 3}.
                int[] others = {Math.abs(parsed[hiddenField]), Math.abs(parsed[hiddenField] + 1), Math.abs(parsed[hiddenField] + 2), Math.abs(parsed[hiddenField] + 3)};
                if (triple2 > 0) {
                    others = removeValue(others, 0);
                }
                int[] distincts = distinctInts(others);
                sortInts(distincts);
                split = toStrings(distincts);
            } else if (hiddenField == 2) {
                // Product fallback is built the same way around the product itself; e.g. product 5
                // gives {5, 6, 7, 8}.
                int[] others = {Math.abs(triple2), Math.abs(triple2 + 1), Math.abs(triple2 + 2), Math.abs(triple2 + 3)};
                if (triple2 > 0) {
                    others = removeValue(others, 0);
                }
                int[] distincts = distinctInts(others);
                sortInts(distincts);
                split = toStrings(distincts);
            } else {
                String[] others;
                // When either factor is 1 or less, the fallback is four diagonal shifts plus four
                // fixed pairs. Otherwise it is six diagonal shifts from (a - 1, b - 1) to (a + 4,
                // b + 4), e.g. 3, 4 gives "2:3" up to "7:8". Pairs with a zero part are filtered
                // out, duplicates dropped and the rest ordered by product.
                if (triple0 <= 1 || triple1 <= 1) {
                    others = new String[]{Math.abs(triple0) + ":" + Math.abs(triple1), Math.abs(triple0 + 1) + ":" + Math.abs(triple1 + 1), Math.abs(triple0 + 2) + ":" + Math.abs(triple1 + 2), Math.abs(triple0 + 3) + ":" + Math.abs(triple1 + 3), "1:2", "1:3", "2:3", "4:2"};
                } else {
                    others = new String[]{Math.abs(triple0 - 1) + ":" + Math.abs(triple1 - 1), Math.abs(triple0) + ":" + Math.abs(triple1), Math.abs(triple0 + 1) + ":" + Math.abs(triple1 + 1), Math.abs(triple0 + 2) + ":" + Math.abs(triple1 + 2), Math.abs(triple0 + 3) + ":" + Math.abs(triple1 + 3), Math.abs(triple0 + 4) + ":" + Math.abs(triple1 + 4)};
                }
                String[] removeZeros = filterZeroEntries(others);
                split = removeZeros;
                split = removeDuplicates(split);
                sortStrings(split);
            }
        }
        return split;
    }
}
