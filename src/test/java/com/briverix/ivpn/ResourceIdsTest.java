package com.briverix.ivpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;

/**
 * The committed R.java stays the app's R: every resource that aapt links under one of its names
 * must have the number that R.java gives it.
 */
public class ResourceIdsTest {

    @Test
    public void committedIdsMatchTheLinkedResources() throws Exception {
        int compared = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Class<?> linked;
            try {
                linked = Class.forName("com.briverix.ivpn.linked.R$" + type.getSimpleName());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                Field linkedField;
                try {
                    linkedField = linked.getField(field.getName());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                if (field.getType() == int[].class) {
                    assertArrayEquals(field.getName(), (int[]) field.get(null), (int[]) linkedField.get(null));
                } else {
                    assertEquals(type.getSimpleName() + "." + field.getName(), field.getInt(null), linkedField.getInt(null));
                }
                compared++;
            }
        }
        // Every layout, string, colour, drawable, id, attribute and styleable that the app defines.
        assertTrue("compared " + compared, compared >= 160);
    }
}
