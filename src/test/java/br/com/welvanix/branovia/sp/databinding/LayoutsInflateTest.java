package br.com.welvanix.branovia.sp.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Every layout that a binding class inflates has each bound view, of the bound type (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        Path classes = new File("target/classes").toPath();
        List<String> bindings;
        try (Stream<Path> files = Files.walk(classes)) {
            bindings = files.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.startsWith("br/") && p.contains("/databinding/") && p.endsWith("Binding.class"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
        assertTrue("binding classes found", bindings.size() > 80);
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String name : bindings) {
            Class<?> cls = Class.forName(name);
            Method inflate = cls.getMethod("inflate", LayoutInflater.class);
            Object binding = inflate.invoke(null, inflater);
            assertNotNull(name + ".getRoot()", cls.getMethod("getRoot").invoke(binding));
            for (Field f : cls.getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                Object v = f.get(binding);
                assertNotNull(name + "." + f.getName(), v);
                if (View.class.isAssignableFrom(f.getType())) {
                    assertTrue(name + "." + f.getName(), f.getType().isInstance(v));
                }
            }
        }
    }
}
