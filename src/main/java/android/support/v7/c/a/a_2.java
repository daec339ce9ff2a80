/*
 * Parses a color-state-list XML resource into a ColorStateList. The public entry skips ahead to
 * the first start tag, requires it to be a "selector", then walks its direct "item" children. Each
 * item yields one color, which is its base color scaled by an optional alpha factor, and one state
 * spec, which is built from its remaining boolean attributes. Both are appended to parallel arrays
 * in document order. The arrays are then trimmed to the item count, so the result keeps the XML
 * order of the items. The theme may be null, in which case attributes are read without theme
 * resolution.
 */
package android.support.v7.c.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class a_2 {

    public static ColorStateList a(final Resources resources,
                                   final XmlPullParser parser, final Resources.Theme theme) throws XmlPullParserException, IOException {
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        // Skips prolog events such as the XML declaration and comments; hitting END_DOCUMENT first
        // means the input has no element at all.
        int tag;
        do {
            // ignore all until StartTag
            tag = parser.next();
        } while (tag != XmlPullParser.START_TAG && tag != XmlPullParser.END_DOCUMENT);
        if (tag != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return a(resources, parser, attrs, theme);
    }

    private static ColorStateList a(final Resources r, final XmlPullParser parser, final AttributeSet attrs, final Resources.Theme theme)
            throws XmlPullParserException, IOException {
        final String name = parser.getName();
        // Only a "selector" root is accepted; any other root name fails with the parser position
        // in the message.
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription()
                    + ": invalid color state list tag " + name);
        }
        return b(r, parser, attrs, theme);
    }

    private static ColorStateList b(
            final Resources r, final XmlPullParser parser, final AttributeSet attrs, final Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // Items must be direct children of the selector, which sits one level above them, so
        // deeper elements are filtered out below by comparing against this depth.
        final int innerDepth = parser.getDepth() + 1;

        // Initial capacity; the arrays grow as items are appended.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[stateSpecs.length];
        int i = 0;
        int depth;
        int type;
        // Stops at the end of the document or at the END_TAG whose depth is below innerDepth,
        // which is the selector's own closing tag; events inside nested elements keep the loop
        // going.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {

            // Skips text, end tags, elements nested inside an item, and direct children not named
            // "item".
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            TypedArray a = a(r, theme, attrs, android.support.v7.b.a_2.k.ColorStateListItem);

            // The fallback color applies when an item has no color attribute.
            final int baseColor = a.getColor(android.support.v7.b.a_2.k.ColorStateListItem_android_color, 0xffff00ff);

            // A value of 1.0 means we should use the base color
            float alphaMod = 1.0f;
            // The framework alpha attribute takes precedence; the library's alpha attribute is
            // read only when the framework one is absent.
            if (a.hasValue(android.support.v7.b.a_2.k.ColorStateListItem_android_alpha)) {
                alphaMod = a.getFloat(android.support.v7.b.a_2.k.ColorStateListItem_android_alpha, 1.0f);
            } else if (a.hasValue(android.support.v7.b.a_2.k.ColorStateListItem_alpha)) {
                // Also accept the non-framework "alpha" attribute
                alphaMod = a.getFloat(android.support.v7.b.a_2.k.ColorStateListItem_alpha, 1.0f);
            }

            // Recycled immediately because every needed value has already been copied into locals.
            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            for (int k = 0; k < numAttrs; k++) {
                final int stateResId = attrs.getAttributeNameResource(k);
                // The color and both alpha attributes are values rather than states, so they are
                // excluded. Every other attribute becomes a state entry: for example
                // state_pressed="true" adds +id and state_enabled="false" adds -id.
                if (stateResId != android.R.attr.color
                        && stateResId != android.R.attr.alpha
                        && stateResId != android.support.v7.b.a_2.a_3.alpha) {
                    stateSpec[j++] = attrs.getAttributeBooleanValue(k, false)
                            ? stateResId : -stateResId;
                }
            }

            // Shrinks the spec to the j entries actually filled; an item with no state attributes
            // gets an empty spec, which matches any state.
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            // Apply alpha modulation.
            final int color = a(baseColor, alphaMod);

            // Append to the end of both arrays.
            colors = c_2.a(colors, i, color);
            stateSpecs = c_2.a(stateSpecs, i, stateSpec);
            i++;
        }

        // With zero items both arrays are empty; otherwise only the first i slots of the grown
        // arrays are copied.
        final int[] colorArray = new int[i];
        final int[][] stateSpecArray = new int[i][];
        System.arraycopy(colors, 0, colorArray, 0, i);
        System.arraycopy(stateSpecs, 0, stateSpecArray, 0, i);
        return new ColorStateList(stateSpecArray, colorArray);
    }

    /**
     * Obtains the attributes from the theme when one is given, otherwise
     * from the resources.
     */
    private static TypedArray a(
            final Resources res, final Resources.Theme theme, final AttributeSet set, final int[] attrs) {
        // Theme-attribute references in the item resolve only on the styled path; a null theme
        // reads raw attributes from the resources.
        return theme == null
                ? res.obtainAttributes(set, attrs)
                : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    private static int a(final int color, final float alphaMod) {
        final int srcAlpha = Color.alpha(color);
        // Scales the existing alpha rather than replacing it, e.g. source alpha 255 with alphaMod
        // 0.5 gives Math.round(127.5) = 128, which is then passed with the color to the helper.
        final int dstAlpha = Math.round(srcAlpha * alphaMod);
        return android.support.v4.c.a_2.b(color, dstAlpha);
    }
}
