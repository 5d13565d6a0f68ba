/*
 * Checks that every id in the generated R class matches aapt's resource table, by packaging the
 * resources, dumping the table as text and searching it for each field's id, type and name.
 */
package com.lorbetec.drake;

import static org.junit.Assert.*;
import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
  @Test
  public void everyIdNamesItsResource() throws Exception {
    assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-F", "target/drake.ap_").inheritIO().start().waitFor());
    Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/drake.ap_").start();
    // Dots become underscores so the package and dotted resource names match R's field names.
    String table = new String(dump.getInputStream().readAllBytes()).replace('.', '_');
    for (Class<?> type : R.class.getClasses()) {
      // Styleable fields hold arrays and indices, not resource ids.
      if (type == R.styleable.class) continue;
      for (Field field : type.getFields()) {
        String entry = String.format("0x%08x com_lorbetec_drake:%s/%s:",
            field.getInt(null), type.getSimpleName(), field.getName());
        assertTrue(entry, table.contains(entry));
      }
    }
  }
}
