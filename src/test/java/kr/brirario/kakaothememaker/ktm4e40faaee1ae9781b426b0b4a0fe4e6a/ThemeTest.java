/*
 * Robolectric tests on the app's own theme package. They check that the manifest declares the
 * theme permission and takes its label and version name from string resources. They also check
 * that every field of each generated R inner class resolves by name to its own id and loads as its
 * kind, and that state lists pick the expected piece. All three tests read through the application
 * context and resources captured per instance.
 */
package kr.brirario.kakaothememaker.ktm4e40faaee1ae9781b426b0b4a0fe4e6a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();
    private final String pkg = context.getPackageName();

    @Test
    public void packageDeclaresThemePermissionAndLabel() throws Exception {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
        // The permission name must equal the generated Manifest constant. info.permissions is only
        // filled because GET_PERMISSIONS was requested.
        assertTrue(Arrays.stream(info.permissions).map(p -> p.name).anyMatch(Manifest.permission.ktm4e40faaee1ae9781b426b0b4a0fe4e6a::equals));
        assertEquals(res.getString(R.string.app_name), info.applicationInfo.loadLabel(pm).toString());
        assertEquals(res.getString(R.string.version_name), info.versionName);
    }

    @Test
    public void everyResourceIsServedByNameUnderItsId() throws Exception {
        // The simple name of each nested R class, such as string or color, doubles as the type
        // passed to getIdentifier. A field whose name lookup gives another id fails, with the
        // field name as the message.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), id, res.getIdentifier(field.getName(), type.getSimpleName(), pkg));
                switch (type.getSimpleName()) {
                    case "string":
                        assertFalse(field.getName(), res.getString(id).isEmpty());
                        break;
                    case "color":
                        assertNotNull(field.getName(), res.getColorStateList(id, null));
                        break;
                    // Any type other than string or color is expected to load as a drawable.
                    default:
                        assertNotNull(field.getName(), res.getDrawable(id, null));
                }
            }
        }
    }

    @Test
    public void stateListsShowTheirPieceInTheirState() {
        int[] pressed = {android.R.attr.state_pressed};
        int[] selected = {android.R.attr.state_selected};
        ColorStateList send = res.getColorStateList(R.color.thm_chatroom_send_font_color, null);
        // The send colour uses its _t colour when pressed and its _f colour when only selected.
        // The tab colour below is the reverse: _t when selected, _f when pressed.
        assertEquals(res.getColor(R.color.thm_chatroom_send_font_color_t, null), send.getColorForState(pressed, 0));
        assertEquals(res.getColor(R.color.thm_chatroom_send_font_color_f, null), send.getColorForState(selected, 0));
        ColorStateList tab = res.getColorStateList(R.color.thm_tab_text_font_color, null);
        assertEquals(res.getColor(R.color.thm_tab_text_font_color_t, null), tab.getColorForState(selected, 0));
        assertEquals(res.getColor(R.color.thm_tab_text_font_color_f, null), tab.getColorForState(pressed, 0));
        Drawable item = res.getDrawable(R.drawable.thm_more_function_item_bg, null);
        // setState must come before getCurrent, since getCurrent returns the child chosen for the
        // current state. The cast expects both children to be ColorDrawable.
        item.setState(pressed);
        assertEquals(res.getColor(R.color.more_function_item_selected_backgroud, null), ((ColorDrawable) item.getCurrent()).getColor());
        // An empty state must fall back to the plain, unselected background.
        item.setState(new int[0]);
        assertEquals(res.getColor(R.color.more_function_item_backgroud, null), ((ColorDrawable) item.getCurrent()).getColor());
    }
}
