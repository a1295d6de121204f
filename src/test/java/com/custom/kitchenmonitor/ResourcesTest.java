package com.custom.kitchenmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Field f : R.layout.class.getFields()) {
            assertNotNull(f.getName(), inflater.inflate(f.getInt(null), null));
        }
    }

    /** Each R id keeps its value in ResourceIds; a name ResourceIds lacks must be RecyclerView's own. */
    @Test
    public void idsKeepTheirResourceIdsValues() throws Exception {
        String[][] types = {{"anim", "Anim"}, {"color", "Color"}, {"dimen", "Dimen"}, {"drawable", "Drawable"},
                {"id", "Id"}, {"layout", "Layout"}, {"string", "Strings"}, {"style", "Style"}};
        for (String[] t : types) {
            Class<?> r2 = Class.forName("com.custom.kitchenmonitor.ResourceIds$" + t[1]);
            for (Field f : Class.forName("com.custom.kitchenmonitor.R$" + t[0]).getFields()) {
                try {
                    assertEquals(t[0] + "/" + f.getName(), r2.getField(f.getName()).getInt(null), f.getInt(null));
                } catch (NoSuchFieldException e) {
                    Class.forName("android.support.v7.recyclerview.R$" + t[0]).getField(f.getName());
                }
            }
        }
    }
}
