import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Rewrites, in place, every AAR in the given directory whose classes use the old android.support.* libraries
 * and not androidx.* (i.e. pre-AndroidX libraries), with Google's jetifier-processor (what AGP's
 * android.enableJetifier=true does). Run as a single-file source program (java -cp <jetifier> Jetify.java DIR).
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    File dir = new File(args[0]);
    // listFiles returns null when the path is not a readable directory; then nothing is rewritten
    // and the program exits normally.
    File[] aars = dir.listFiles((d, n) -> n.endsWith(".aar"));
    if (aars == null) return;
    Processor processor = null;
    for (File aar : aars) {
      if (!usesSupportLibrary(aar)) continue;
      // The processor is built only once an AAR needs rewriting, so a directory with none never
      // loads the default config.
      if (processor == null) {
        processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
            /* reversedMode */ false, /* rewritingSupportLib */ false, /* useFallbackIfTypeIsMissing */ true,
            /* allowAmbiguousPackages */ false, /* stripSignatures */ false, /* dataBindingVersion */ null,
            TimestampsPolicy.Companion.getKEEP_PREVIOUS());
      }
      // The output is written beside the input and moved over it only after transform2 returns, so
      // a failed transform leaves the AAR untouched.
      File out = new File(dir, aar.getName() + ".jetified.tmp");
      processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
      Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
      System.out.println("Jetify: rewrote " + aar.getName() + " from android.support.* to androidx.*");
    }
  }

  /** True if classes.jar mentions android/support/ and never androidx/. */
  static boolean usesSupportLibrary(File aar) throws Exception {
    boolean support = false;
    try (ZipFile zip = new ZipFile(aar)) {
      ZipEntry e = zip.getEntry("classes.jar");
      // An AAR with no classes.jar has no classes to rewrite.
      if (e == null) return false;
      byte[] jar;
      // The nested jar is read fully into memory, because ZipInputStream reads from a stream, not
      // from a zip entry.
      try (InputStream in = zip.getInputStream(e)) { jar = in.readAllBytes(); }
      try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(jar))) {
        for (ZipEntry c; (c = z.getNextEntry()) != null; ) {
          if (!c.getName().endsWith(".class")) continue;
          // ISO_8859_1 maps every byte to exactly one char, so the class bytes can be searched as
          // text without decode errors.
          String s = new String(z.readAllBytes(), StandardCharsets.ISO_8859_1);
          // One class that mentions androidx/ is enough to count the AAR as already migrated.
          if (s.contains("androidx/")) return false;
          if (s.contains("android/support/")) support = true;
        }
      }
    }
    return support;
  }
}
