/*
 * Gathers static helpers for arrays and files: list views and copies, membership, range copies,
 * null filtering, indexed lookup and file name splitting. None of them share state, and most pass
 * their arguments to q3_2.h before doing the work.
 */
package text.regex;

import e7.q3_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import util.StringConcat;

public abstract class ArraysKt extends q3_2 {
    /**
     * Arrays.asList gives a fixed-size list backed by the array, so set writes through to it and
     * add or remove throws UnsupportedOperationException.
     */
    public static List asList2(Object[] array) {
        q3_2.h(array, "<this>");
        List asList = Arrays.asList(array);
        q3_2.g(asList, "asList(this)");
        return asList;
    }

    /**
     * Stops at the first element that q3_2.d pairs with element, and returns false only after
     * scanning the whole array, which includes an empty one.
     */
    public static boolean contains(Object element, Object[] array) {
        q3_2.h(array, "<this>");
        int length = array.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                return false;
            }
            if (q3_2.d(element, array[index])) {
                break;
            }
            index++;
        }
        return index >= 0;
    }

    /**
     * Copies endIndex - startIndex elements, e.g. start 2 and end 5 move source[2..4] into
     * destination from destinationOffset on, and System.arraycopy throws on out-of-range bounds.
     */
    public static void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        q3_2.h(source, "<this>");
        q3_2.h(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static final void copyInto(Object[] source, int destinationOffset, Object[] destination, int startIndex, int endIndex) {
        q3_2.h(source, "<this>");
        q3_2.h(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static byte[] copyOfRangeBytes(byte[] bytes, int fromIndex, int toIndex) {
        q3_2.h(bytes, "<this>");
        int length = bytes.length;
        // Arrays.copyOfRange would pad a toIndex past the end with zeros, so this check turns that
        // case into an IndexOutOfBoundsException that names both numbers.
        if (toIndex <= length) {
            byte[] copyOfRange = Arrays.copyOfRange(bytes, fromIndex, toIndex);
            q3_2.g(copyOfRange, "copyOfRange(this, fromIndex, toIndex)");
            return copyOfRange;
        }
        throw new IndexOutOfBoundsException(StringConcat.concat("toIndex (", toIndex, ") is greater than size (", length, ")."));
    }

    public static ArrayList filterNotNull(Object[] array) {
        ArrayList arrayList = new ArrayList();
        for (Object element : array) {
            if (element != null) {
                arrayList.add(element);
            }
        }
        return arrayList;
    }

    public static String getExtension(File file) {
        q3_2.h(file, "<this>");
        // File.getName drops the directory part, so dots in parent folder names never affect the
        // result.
        String name = file.getName();
        q3_2.g(name, "name");
        return StringsKt.substringAfterLast(name, '.', "");
    }

    public static String getNameWithoutExtension(File file) {
        String name = file.getName();
        q3_2.g(name, "name");
        int lastIndexOf = StringsKt.lastIndexOf(name, ".", 6);
        // A result of -1 returns the whole name, otherwise the name is cut before that index,
        // dropping the dot and all after it.
        if (lastIndexOf == -1) {
            return name;
        }
        String substring = name.substring(0, lastIndexOf);
        q3_2.g(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }

    public static Object getOrNull(int index, Object[] array) {
        q3_2.h(array, "<this>");
        // Any index outside 0..length-1, e.g. -1 or 3 for a three-element array, returns null, the
        // same result as a null element stored at a valid index.
        if (index < 0 || index > array.length - 1) {
            return null;
        }
        return array[index];
    }

    public static char single(char[] chars) {
        q3_2.h(chars, "<this>");
        int length = chars.length;
        if (length != 0) {
            if (length == 1) {
                return chars[0];
            }
            throw new IllegalArgumentException("Array has more than one element.");
        }
        throw new NoSuchElementException("Array is empty.");
    }

    public static final void toCollection(HashSet hashSet, Object[] array) {
        for (Object element : array) {
            hashSet.add(element);
        }
    }

    public static List toList(Object[] array) {
        // Splits on length zero, one or more, and only the last case builds a new ArrayList, from
        // a qc.g_2 wrapper over the array.
        int length = array.length;
        if (length == 0) {
            return qc.o_2.b;
        }
        if (length != 1) {
            return new ArrayList(new qc.g_2(array, false));
        }
        return x3.d_2.o(array[0]);
    }
}
