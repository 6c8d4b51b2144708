// Runs in generate-sources (exec-maven-plugin: java AndroidResources.java <basedir> <target> <framework-res.apk> <package>).
// Maven puts no AAR on a class path and has no aapt step, so this does both:
// unpacks each AAR's jars into target/classes (test-only AARs into target/test-classes), links the app's
// and the AARs' resources with Debian's aapt, writes and compiles the R classes, writes Robolectric's
// test_config.properties, and lays the sources (src/main/java and the stand-ins under stubs/) into
// <target>/main-src for kotlinc and javac.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * main sets base and target before any helper runs, and unpack resolves its directories against
 * target.
 */
public class AndroidResources {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String frameworkRes = args[2], appPackage = args[3];

        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        List<Path> aars = readList(target.resolve("aars.txt"));
        List<Path> testAars = readList(target.resolve("test-aars.txt"));
        // An AAR on both lists stays only on the main list, so its classes land once, in
        // target/classes.
        testAars.removeAll(aars);

        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        for (Path aar : aars) unpack(aar, classes, resDirs, libraryRTxt);
        // Test AARs pass null, so they add classes but no resource directories or R classes.
        for (Path aar : testAars) unpack(aar, testClasses, null, null);

        Path gen = Files.createDirectories(target.resolve("generated-r"));
        Path apk = target.resolve("resources.ap_");
        // The app's res comes first so its resources win over same-named AAR ones, and
        // --auto-add-overlay lets the AAR directories add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // --output-text-symbols writes gen/R.txt, the merged ids that every R class below takes
        // its values from.
        cmd.addAll(List.of("-F", apk.toString(), "-J", gen.toString(), "--output-text-symbols", gen.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit stops the build before any R class is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        List<String> rTxt = Files.readAllLines(gen.resolve("R.txt"));
        Path rSrc = Files.createDirectories(target.resolve("r-src"));
        List<File> sources = new ArrayList<>();
        sources.add(writeR(rSrc, appPackage, rTxt, null));
        // Each library gets an R in its own package with only its own symbols, valued from the
        // merged R.txt so they match the linked package; the app's package is skipped so its full
        // R is kept.
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            if (e.getKey().equals(appPackage)) continue;
            Set<String> names = new HashSet<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] f = line.split(" ");
                // Keys are "type name": the line "int string title 0x7f0e0001" gives "string
                // title", and shorter lines are skipped.
                if (f.length >= 3) names.add(f[1] + " " + f[2]);
            }
            sources.add(writeR(rSrc, e.getKey(), rTxt, names));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // Compiles the R sources in-process into target/classes, beside the unpacked AAR
            // classes.
            List<String> opts = List.of("-d", classes.toString(), "-nowarn", "-source", "17", "-target", "17");
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(sources)).call())
                throw new IllegalStateException("R classes failed to compile");
        }

        // Robolectric reads com/android/tools/test_config.properties from the test class path.
        Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        String props = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n" + "android_custom_package=" + appPackage + "\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + assets + "\n" : "");
        Files.writeString(cfg, props);

        Path mainSrc = target.resolve("main-src");
        // main-src is wiped only before this first copy; a stub with the same relative path as a
        // source makes Files.copy throw FileAlreadyExistsException.
        layOutSources(base.resolve("src/main/java"), mainSrc, true);
        if (Files.isDirectory(base.resolve("stubs"))) layOutSources(base.resolve("stubs"), mainSrc, false);
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // Entries split on the platform path separator; trim drops a trailing newline, and blank
        // entries are skipped.
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(Paths.get(s));
        return out;
    }

    static void unpack(Path aar, Path classesDir, List<Path> resDirs, Map<String, Path> rTxt) throws IOException {
        // "lib.aar" gives target/aar/lib as its unpack directory.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        // The stamp names the class directory and is created only after extraction and patching
        // finish, so an interrupted run extracts again.
        Path stamp = dir.resolve(".done-" + classesDir.getFileName());
        if (!Files.exists(stamp)) {
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jars are expanded into the class directory; res/, R.txt and the manifest go
                    // to the unpack directory; other entries are dropped.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classesDir); }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            // Resources are patched once, before the stamp exists.
            fixResources(dir.resolve("res"));
            Files.createFile(stamp);
        }
        // This runs even when the stamp skips extraction, so a cached AAR's resources and R.txt
        // still take part.
        if (resDirs != null && Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        Path manifest = dir.resolve("AndroidManifest.xml");
        if (rTxt != null && Files.exists(manifest) && Files.exists(dir.resolve("R.txt"))) {
            // Two AARs declaring one package keep only the later R.txt.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) rTxt.put(m.group(1), dir.resolve("R.txt"));
        }
    }

    static void unzipJar(InputStream in, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // META-INF is skipped except .kotlin_module files, which kotlinc reads to find a
            // library's top-level declarations.
            if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module"))) continue;
            Path out = dest.resolve(n);
            Files.createDirectories(out.getParent());
            // A later jar's file with the same path replaces an earlier one.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The three constructs that aapt 1 rejects in these AARs' resources. */
    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (var s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).toList(); }
        for (Path f : files) {
            String text = Files.readString(f), fixed = text;
            // <id name="foo"/> becomes <item type="id" name="foo"/>.
            fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Matches only when format is written before name.
            fixed = fixed.replaceAll("<attr format=\"dimension\" name=\"(android:translation[XYZ])\"\\s*/>", "<attr name=\"$1\"/>");
            // In layout* directories a quoted "@id/x" becomes "@+id/x", so an id used before its
            // declaration is also created.
            if (f.getParent().getFileName().toString().startsWith("layout")) fixed = fixed.replace("\"@id/", "\"@+id/");
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }
    }

    static File writeR(Path dir, String pkg, List<String> rTxt, Set<String> only) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : rTxt) {
            // A limit of four keeps the spaced array initializer whole in f[3].
            String[] f = line.split(" ", 4);
            if (f.length < 4 || (only != null && !only.contains(f[1] + " " + f[2]))) continue;
            // For example, "{ 0x7f040001, 0x7f040002 }" becomes "{0x7f040001, 0x7f040002}".
            String decl = f[0].equals("int[]")
                    ? "    public static final int[] " + f[2] + " = " + f[3].replace("{ ", "{").replace(" }", "}") + ";\n"
                    : "    public static final int " + f[2] + " = " + f[3] + ";\n";
            // The TreeMap orders nested classes alphabetically, while fields keep R.txt order.
            types.computeIfAbsent(f[1], k -> new StringBuilder()).append("  ").append(decl);
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        // Package com.x.y gives r-src/com/x/y/R.java.
        Path out = Files.createDirectories(dir.resolve(pkg.replace('.', '/'))).resolve("R.java");
        Files.writeString(out, sb.toString());
        return out.toFile();
    }

    static void layOutSources(Path src, Path dest, boolean clean) throws IOException {
        if (clean && Files.exists(dest)) try (var s = Files.walk(dest)) {
            // Reverse order deletes children before parents, so each directory is empty when it is
            // deleted.
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        List<Path> files;
        try (var s = Files.walk(src)) { files = s.filter(Files::isRegularFile).toList(); }
        for (Path f : files) {
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            // Only .kt and .java files are copied, keeping their package directories.
            if (!(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
            Path out = dest.resolve(rel);
            Files.createDirectories(out.getParent());
            Files.copy(f, out);
        }
    }
}
