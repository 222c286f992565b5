package com.dorlavia.android.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The style table: colours by property name, read from style.properties, applied to the views
 * that the library builds.
 */
public final class Style {
    /**
     * Loaded when the class is first used; a read error there becomes the IllegalStateException
     * below and fails class initialisation.
     */
    public static final Style defaultStyles = new Style("/style.properties");

    public final Properties properties = new Properties();

    public Style(String resource) {
        try (InputStream in = Style.class.getResourceAsStream(resource)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("style table " + resource, e);
        }
    }

    public static Style current() {
        return defaultStyles;
    }

    public static int color(String key) {
        // The value must be a colour that Color.parseColor accepts, such as #RRGGBB; otherwise it
        // throws IllegalArgumentException.
        return Color.parseColor(current().properties.getProperty(key));
    }

    public static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        applyStyle(textView);
        return textView;
    }

    /**
     * Gives every text in the view tree the table's text colour, when the table has one.
     */
    public static void applyStyle(View view) {
        String textColor = current().properties.getProperty("style.text.color");
        // A table without style.text.color leaves the whole tree untouched.
        if (textColor == null) {
            return;
        }
        // The walk stops at each TextView; other leaf views are skipped.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.parseColor(textColor));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i));
            }
        }
    }
}
