// A stand-in doing KakaoTalk's part, no part of the theme: it loads the installed V1 theme and prints
// what KakaoTalk would get for each name in the system property "names".
package kr.brirario.kakaothememaker.ktm4e40faaee1ae9781b426b0b4a0fe4e6a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KakaoTalkExample {
    /**
     * Prefix checked against every permission that each installed package declares. The first
     * package that declares a matching permission is the one that gets read.
     */
    private static final String THEME_PERMISSION = "com.kakao.talk.theme.V1.";
    /**
     * Android attribute namespace, so the android:drawable attribute of state-list items can be
     * read.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * A state set holding both pressed and selected. A state-list item matches when all of its
     * required states are in the set, so an item needing only pressed or only selected also
     * matches. The first matching item wins.
     */
    private static final int[] STATE = {android.R.attr.state_pressed, android.R.attr.state_selected};

    @Test
    public void run() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS is what fills info.permissions. Packages that declare none leave it
        // null, which the next line turns into an empty array.
        for (PackageInfo info : host.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            for (PermissionInfo permission : info.permissions == null ? new PermissionInfo[0] : info.permissions) {
                if (permission.name.startsWith(THEME_PERMISSION)) {
                    System.out.println("theme package: " + info.packageName);
                    System.out.println("permission: " + permission.name);
                    // A package context yields the theme's own Resources, so names resolve inside
                    // the theme package and not inside the host.
                    Resources theme = host.createPackageContext(info.packageName, 0).getResources();
                    // Each comma-separated name is trimmed before lookup, so "a, b" works the same
                    // as "a,b".
                    for (String name : System.getProperty("names", "theme_title,thm_tab_text_font_color,thm_passlock_keypad_1_button_icon,thm_chatroom_bg,no_such_name").split(",")) {
                        System.out.println(name + ": " + look(theme, info.packageName, name.trim()));
                    }
                    // Only the first matching permission of the first matching package is
                    // reported. Returning here also skips the "no V1 theme" line.
                    return;
                }
            }
        }
        System.out.println("no V1 theme installed");
    }

    /**
     * Tries the string, colour and drawable types in that order; getIdentifier returns 0 when a
     * type has no such name. A name found under several types yields every match, joined by "; ".
     */
    private static String look(Resources theme, String pkg, String name) throws Exception {
        List<String> found = new ArrayList<>();
        int id = theme.getIdentifier(name, "string", pkg);
        if (id != 0) {
            found.add("string \"" + theme.getString(id) + "\"");
        }
        id = theme.getIdentifier(name, "color", pkg);
        if (id != 0) {
            // A plain colour also loads as a ColorStateList that is not stateful. For a stateful
            // list, 0 is the fallback when no item matches STATE. %08x prints ARGB, so opaque
            // white is ffffffff.
            ColorStateList colors = theme.getColorStateList(id, null);
            found.add(colors.isStateful()
                    ? String.format("colour #%08x pressed/selected, #%08x otherwise", colors.getColorForState(STATE, 0), colors.getDefaultColor())
                    : String.format("colour #%08x", colors.getDefaultColor()));
        }
        id = theme.getIdentifier(name, "drawable", pkg);
        if (id != 0) {
            Drawable drawable = theme.getDrawable(id, null);
            String kind = drawable.getClass().getSimpleName();
            if (drawable instanceof StateListDrawable) {
                StateListDrawable states = (StateListDrawable) drawable;
                // Indexes the parsed XML items with the drawable's child index, which assumes both
                // keep the item order of the XML.
                List<String> pieces = pieces(theme, id);
                kind += ", " + pieces.get(states.findStateDrawableIndex(STATE)) + " pressed/selected, "
                        + pieces.get(states.findStateDrawableIndex(new int[0])) + " otherwise";
            }
            found.add(kind);
        }
        return found.isEmpty() ? "not in theme" : String.join("; ", found);
    }

    // The resource that each item of a state list names, in the order of its states.
    private static List<String> pieces(Resources theme, int id) throws Exception {
        List<String> pieces = new ArrayList<>();
        // Walks the compiled XML of the same drawable id, one parser event at a time, until the
        // document ends.
        XmlResourceParser xml = theme.getXml(id);
        for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlResourceParser.START_TAG && xml.getName().equals("item")) {
                // The attribute is read as a resource id and then rendered as type/entry, for
                // example drawable/some_name.
                int piece = xml.getAttributeResourceValue(ANDROID, "drawable", 0);
                pieces.add(theme.getResourceTypeName(piece) + "/" + theme.getResourceEntryName(piece));
            }
        }
        return pieces;
    }
}
