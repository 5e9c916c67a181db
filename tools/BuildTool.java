/*
 * Turns the app's resources and its AAR libraries into the generated code, classes and resource
 * package that the rest of the build compiles and tests against, in the fixed order that main
 * runs. Each step hands files under target to the next. unpackAars writes aar-res, the package map
 * and the lStar list. writePublicXml reads aar-res and writes public.xml and stable-ids.txt.
 * runAapt hashes those files, links, patches R and compiles it. The unpack and aapt steps each
 * keep a stamp file and return early when their inputs match it, so a repeat build does little
 * work.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by the pom (maven-antrun-plugin, phase generate-sources), args: basedir, all, build dir.
 * 1. Unpacks each AAR in target/aars: classes.jar and libs/*.jar into target/classes, res/ filtered
 *    for Debian's aapt2 and framework-res into target/aar-res/NAME (see shared facts: no -v30+
 *    folders, macros inlined, android:lStar dropped and put back into R afterwards, one attr per
 *    name per styleable).
 * 2. Writes src/main/res/values/public.xml (attrs: target/stable-ids.txt): every resource id held
 *    by the app's id-holder classes whose resource is defined, at the number the code uses.
 * 3. Runs aapt2 (compile each res dir, then link): R.java for the app and each library package
 *    (compiled into target/classes), and target/resources.ap_, which
 *    Robolectric loads through com/android/tools/test_config.properties.
 * 4. Copies the sources named in lists/*.list (or all of src/main/java when all=true, or the list
 *    file F when all=@F) into
 *    target/listed-src, the main source root.
 */
public class BuildTool {
    /**
     * Used as the prefix of every stable-ids line, left out of --extra-packages, and written as
     * the custom package in the test config.
     */
    static final String APP_PACKAGE = "ai.interior.design.home.renovation.app";
    /**
     * Id that patchLStar puts back into each recorded styleable array. It is also the value used
     * to find that id's place in the ascending array.
     */
    static final int LSTAR = 0x01010647;
    /**
     * Set once by main before any other call. Every other method resolves its paths against these,
     * so none of them can run before main.
     */
    static Path base, target;

    /**
     * args[0] is required; args[1] defaults to "false" and args[2] to base/target. The call order
     * matters: public.xml needs the filtered AAR res, and aapt needs both public.xml and the lStar
     * list.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = args.length > 2 ? Paths.get(args[2]).toAbsolutePath() : base.resolve("target");
        String all = args.length > 1 ? args[1] : "false";
        Files.createDirectories(target);
        List<Path> aars;
        // Fails if target/aars does not exist. Sorting fixes the order of the stamp text and of
        // the package map, which in turn sets the overlay order in runAapt.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Map<String, String> packages = unpackAars(aars);
        writePublicXml();
        runAapt(packages);
        writeTestConfig();
        copySources(all);
    }

    // ---------------------------------------------------------------- AARs

    static Map<String, String> unpackAars(List<Path> aars) throws Exception {
        // The stamp holds only the newline-joined AAR file names. When it matches and both the
        // package file and classes exist, the cached name=package map is returned without
        // unpacking anything.
        Path stamp = target.resolve("aars.stamp");
        String names = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        Path pkgFile = target.resolve("aar-packages.txt");
        if (Files.exists(stamp) && Files.readString(stamp).equals(names) && Files.exists(pkgFile)
                && Files.exists(target.resolve("classes"))) {
            Map<String, String> m = new LinkedHashMap<>();
            // Each non-blank line is "aarName=package"; the text before and after the first '='
            // become the key and the value.
            for (String l : Files.readAllLines(pkgFile)) if (!l.isBlank()) m.put(l.split("=")[0], l.split("=")[1]);
            return m;
        }
        // The classes directory is not cleared, so jars from every AAR land in one tree, and a
        // later entry with the same path overwrites an earlier one.
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path resRoot = target.resolve("aar-res");
        // Cleared so that an AAR that has been removed leaves no filtered res behind.
        deleteTree(resRoot);
        Map<String, String> packages = new LinkedHashMap<>();
        // A TreeSet makes the written list sorted and merges a styleable name that several AARs
        // record.
        Set<String> lstarStyleables = new TreeSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // Each AAR gets its own raw directory, emptied first, so files from an earlier unpack
            // never mix in.
            Path raw = target.resolve("aar-raw").resolve(name);
            deleteTree(raw);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The nested jar is copied to a temporary file because ZipFile reads from
                        // a file, not a stream. The file is deleted once its classes are
                        // extracted.
                        Path tmp = Files.createTempFile("aar", ".jar");
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING); }
                        unzipClasses(tmp, classes);
                        Files.delete(tmp);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                        Path out = raw.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            Path manifest = raw.resolve("AndroidManifest.xml");
            Path res = raw.resolve("res");
            // An AAR without a manifest, without res files, or without a package attribute adds
            // nothing to the map, so it is not linked and gets no R class.
            if (Files.exists(manifest) && Files.isDirectory(res) && hasFiles(res)) {
                // Only the first package="..." found in the manifest text is used.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) {
                    packages.put(name, m.group(1));
                    filterRes(res, resRoot.resolve(name), lstarStyleables);
                }
            }
        }
        // Written after the loop, so the list covers the styleables of every AAR that was
        // filtered.
        Files.writeString(target.resolve("lstar-styleables.txt"), String.join("\n", lstarStyleables));
        StringBuilder sb = new StringBuilder();
        packages.forEach((k, v) -> sb.append(k).append('=').append(v).append('\n'));
        Files.writeString(pkgFile, sb.toString());
        // The stamp is written last, so a failure partway through forces a full unpack on the next
        // run.
        Files.writeString(stamp, names);
        return packages;
    }

    /**
     * True when a regular file exists at any depth; a tree of empty directories counts as having
     * none.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * Copies every file entry except module-info.class, signature and manifest files (.SF, .RSA,
     * .DSA, .MF) under META-INF, and multi-release entries under META-INF/versions/. The other
     * META-INF files are kept.
     */
    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")
                        || n.startsWith("META-INF/versions/")) continue;
                Path p = out.resolve(n);
                Files.createDirectories(p.getParent());
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    /**
     * Captures an API-level qualifier followed by '-' or the end of the name, for example 31 from
     * "values-night-v31".
     */
    static final Pattern HIGH_V = Pattern.compile("-v(\\d+)(-|$)");

    /**
     * Works in two passes over the sorted files. The first gathers every macro from values*.xml
     * files, so a file can use a macro defined in another file; a later definition of the same
     * name wins.
     */
    static void filterRes(Path res, Path outRoot, Set<String> lstarStyleables) throws Exception {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
            // Only macros whose body has no '<' are matched, so a macro body that contains markup
            // is never inlined.
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            Matcher v = HIGH_V.matcher(dir);
            // For example, values-v31 and drawable-v30 are skipped whole, while values-v29 is
            // kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path out = outRoot.resolve("res").resolve(dir).resolve(f.getFileName().toString());
            Files.createDirectories(out.getParent());
            // Files that are not XML, such as images, are copied unchanged.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String text = Files.readString(f);
            // Replaces a reference only where it ends at a quote or '<', so @macro/foo does not
            // match inside @macro/foobar. For example, android:text="@macro/m" with m mapped to
            // @string/x becomes android:text="@string/x".
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                           .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            if (dir.startsWith("values")) {
                text = filterValues(text, lstarStyleables);
            } else {
                // Drops lStar attributes in layouts, drawables and colors together with the
                // whitespace before them.
                text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                // Turning @id/ into @+id/ makes each layout declare the ids it refers to, so they
                // exist even if nothing else declares them.
                if (dir.startsWith("layout")) text = text.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(out, text);
        }
    }

    /**
     * Works on a DOM tree. children() returns a snapshot list, so removing or replacing nodes
     * inside a loop does not skip any siblings.
     */
    static String filterValues(String text, Set<String> lstarStyleables) throws Exception {
        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = db.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        Element root = doc.getDocumentElement();
        for (Element e : children(root)) {
            String tag = e.getTagName();
            // Macro definitions can be dropped because filterRes has already inlined their values.
            if (tag.equals("macro")) { root.removeChild(e); continue; }
            if (tag.equals("attr") && "android:lStar".equals(e.getAttribute("name"))) { root.removeChild(e); continue; }
            // For example, <id name="a"/> becomes <item type="id" name="a"/>.
            if (tag.equals("id")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e);
                continue;
            }
            // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
            // format="fraction" name="w">50%</item>.
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setAttribute("name", e.getAttribute("name"));
                item.setTextContent(e.getTextContent().trim());
                root.replaceChild(item, e);
                continue;
            }
            if (tag.equals("style")) {
                for (Element item : children(e))
                    if ("android:lStar".equals(item.getAttribute("name"))) e.removeChild(item);
            }
            // For example, a styleable listing android:lStar, alpha, alpha keeps only the first
            // alpha and records its own name. Attributes named android: lose their format, so they
            // refer to the framework attribute instead of redefining it.
            if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element attr : children(e)) {
                    String n = attr.getAttribute("name");
                    if (n.equals("android:lStar")) {
                        lstarStyleables.add(e.getAttribute("name"));
                        e.removeChild(attr);
                        continue;
                    }
                    if (!seen.add(n)) { e.removeChild(attr); continue; }
                    if (n.startsWith("android:")) attr.removeAttribute("format");
                }
            }
        }
        // A default identity transformer writes the changed tree back to text, which then replaces
        // the file contents.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    /**
     * Returns only the direct element children, in document order; text and comment nodes are
     * skipped.
     */
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) l.add((Element) n);
        return l;
    }

    // ---------------------------------------------------------------- public.xml

    /** Id-holder classes of the app and the resource type each holds. */
    static final String[][] HOLDERS = {
        {"app/resources2/DialogAnimRes.java", "anim"},
        {"app/cardview/ids/CardViewAttr.java", "attr"},
        {"app/resources2/ViewIds.java", "id"},
        {"app/resources2/LayoutRes.java", "layout"},
        {"app/resources/ids/LayoutIds.java", "layout"},
        {"app/resources2/StringIds.java", "string"},
        {"app/resources2/DrawableIds.java", "drawable"},
        {"app/resources2/ColorRes.java", "color"},
        {"app/cardview/ids/CardViewColor.java", "color"},
        {"app/resources/DimenIds.java", "dimen"},
        {"app/resources2/DimenRes.java", "dimen"},
        {"app/resources2/StyleRes.java", "style"},
        {"app/cardview/ids/CardViewStyle.java", "style"},
        {"app/resources2/FontIds.java", "font"},
        {"app/resources2/XmlRes.java", "xml"},
        {"app/resources2/ConfigRes.java", "array"},
        {"app/resources/ids/ConsentDemandLinkIds.java", "array"},
        {"app/resources2/MiscRes.java", "raw"},
    };

    /**
     * Builds pins, sorted by id, from the holder fields written as "static int NAME = decimal;". A
     * field is pinned only when NAME matches a defined resource of the holder's type; when two
     * fields share a number, the later holder wins.
     */
    static void writePublicXml() throws Exception {
        Map<String, Map<String, String>> defined = definedResources();
        Pattern field = Pattern.compile("static\\s+int\\s+(\\w+)\\s*=\\s*(\\d+)\\s*;");
        TreeMap<Long, String[]> pins = new TreeMap<>();
        for (String[] h : HOLDERS) {
            Path f = base.resolve("src/main/java").resolve(h[0]);
            // A holder file that does not exist is skipped rather than treated as an error.
            if (!Files.exists(f)) continue;
            Matcher m = field.matcher(Files.readString(f));
            Map<String, String> names = defined.getOrDefault(h[1], Map.of());
            while (m.find()) {
                String name = names.get(m.group(1));
                // For example, "static int abc_x = 2131296256;" pins layout abc_x when a layout
                // abc_x is defined.
                if (name != null) pins.put(Long.parseLong(m.group(2)), new String[]{h[1], name});
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        sb.append("<!-- Written by tools/BuildTool.java from the app's id-holder classes: each defined resource keeps the number the code uses. -->\n<resources>\n");
        StringBuilder stable = new StringBuilder();
        // Entries come out in ascending id order.
        for (Map.Entry<Long, String[]> e : pins.entrySet()) {
            String[] tn = e.getValue();
            // A public attr makes aapt2 move every other attr into a private type (^attr-private),
            // so the attrs are pinned through link --stable-ids instead.
            if (tn[0].equals("attr")) {
                // Produces a line such as "pkg:attr/name = 0x7f040001".
                stable.append(APP_PACKAGE).append(":attr/").append(tn[1]).append(" = 0x").append(Long.toHexString(e.getKey())).append('\n');
                continue;
            }
            // An id also gets an item declaration, so the public entry points at a resource that
            // exists.
            if (tn[0].equals("id")) sb.append("    <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
            sb.append("    <public type=\"").append(tn[0]).append("\" name=\"").append(tn[1])
              .append("\" id=\"0x").append(Long.toHexString(e.getKey())).append("\"/>\n");
        }
        sb.append("</resources>\n");
        Path out = base.resolve("src/main/res/values/public.xml");
        Files.createDirectories(out.getParent());
        // Both files are rewritten only when their text changes. This keeps their size and
        // modified time stable, because treeHash in runAapt hashes exactly those.
        if (!Files.exists(out) || !Files.readString(out).equals(sb.toString())) Files.writeString(out, sb.toString());
        Path ids = target.resolve("stable-ids.txt");
        if (!Files.exists(ids) || !Files.readString(ids).equals(stable.toString())) Files.writeString(ids, stable.toString());
    }

    /** type -> (R field name -> resource name) for the app's res and every filtered AAR res. */
    static Map<String, Map<String, String>> definedResources() throws Exception {
        // Keys are resource types, each mapping an R-style field name to the real resource name.
        Map<String, Map<String, String>> d = new HashMap<>();
        List<Path> roots = new ArrayList<>();
        roots.add(base.resolve("src/main/res"));
        Path aarRes = target.resolve("aar-res");
        // Adds each filtered library's res directory after the app's res.
        if (Files.isDirectory(aarRes)) try (Stream<Path> s = Files.list(aarRes)) { s.forEach(p -> roots.add(p.resolve("res"))); }
        Pattern plusId = Pattern.compile("\"@\\+id/(\\w+)\"");
        Pattern valueItem = Pattern.compile("<(string-array|string|color|dimen|style|attr|array|integer-array|bool|integer|plurals|drawable|fraction|item)\\b([^>]*)>");
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                String dir = f.getParent().getFileName().toString();
                // The type is the directory name before its first '-': "drawable-hdpi" gives
                // drawable and "values-night" gives values.
                String type = dir.split("-")[0];
                String fname = f.getFileName().toString();
                // public.xml is skipped so that this tool's own output is never counted as a
                // definition.
                if (fname.equals("public.xml")) continue;
                // A file that is not XML gets empty text, so it counts only as a file resource.
                String text = fname.endsWith(".xml") ? Files.readString(f) : "";
                if (!type.equals("values")) {
                    // A file resource is named by its file name up to the first dot, so
                    // "ic_a.9.png" gives ic_a.
                    String n = fname.replaceAll("\\..*$", "");
                    d.computeIfAbsent(type, k -> new HashMap<>()).put(n, n);
                }
                Matcher pm = plusId.matcher(text);
                while (pm.find()) d.computeIfAbsent("id", k -> new HashMap<>()).put(pm.group(1), pm.group(1));
                if (!type.equals("values")) continue;
                Matcher vm = valueItem.matcher(text);
                while (vm.find()) {
                    String tag = vm.group(1), attrs = vm.group(2);
                    Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(attrs);
                    if (!nm.find()) continue;
                    String name = nm.group(1);
                    // Framework attributes redeclared in values are not app resources, so they are
                    // skipped.
                    if (name.startsWith("android:")) continue;
                    String t = tag;
                    // An item without a type attribute is skipped; this covers the entries inside
                    // styles.
                    if (tag.equals("item")) {
                        Matcher tm = Pattern.compile("type=\"([^\"]+)\"").matcher(attrs);
                        if (!tm.find()) continue;
                        t = tm.group(1);
                    }
                    // string-array and integer-array both share the R type array.
                    if (t.equals("string-array") || t.equals("integer-array")) t = "array";
                    // The key replaces dots with underscores, as R field names do; for example,
                    // style "Theme.App" is stored under Theme_App.
                    d.computeIfAbsent(t, k -> new HashMap<>()).put(name.replace('.', '_'), name);
                }
            }
        }
        return d;
    }

    // ---------------------------------------------------------------- aapt

    static void runAapt(Map<String, String> packages) throws Exception {
        // R sources are generated here, and resources.ap_ is the linked resource package.
        Path gen = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        // Index 0 is the app's res, followed by the libraries in the order of the package map.
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        for (String name : packages.keySet()) resDirs.add(target.resolve("aar-res").resolve(name).resolve("res"));
        List<Path> inputs = new ArrayList<>(resDirs);
        inputs.add(base.resolve("src/main/assets"));
        inputs.add(target.resolve("stable-ids.txt"));
        // The hash covers the res dirs, assets, stable-ids.txt and the manifest, so a change to
        // any of them forces a relink.
        String hash = treeHash(inputs, base.resolve("src/main/AndroidManifest.xml"));
        Path stamp = target.resolve("aapt.stamp");
        // When the hash matches and both outputs exist, linking, patching and compiling are all
        // skipped.
        if (Files.exists(stamp) && Files.readString(stamp).equals(hash) && Files.exists(apk) && Files.isDirectory(gen)) return;
        deleteTree(gen);
        Files.createDirectories(gen);
        // Created so that compiling the app's res directory has a directory to read even when the
        // app has none.
        Files.createDirectories(base.resolve("src/main/res"));
        Path compiled = target.resolve("aapt2");
        deleteTree(compiled);
        Files.createDirectories(compiled);
        // Overlays: a later one wins, so the libraries go in reverse order and the app's res last,
        // as aapt v1's -S order (first wins) had it.
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "--java", gen.toString(), "--auto-add-overlay",
                "--stable-ids", target.resolve("stable-ids.txt").toString()));
        // With the app at 0 and two libraries, compiled zips 2, 1 and 0 are passed in that order.
        // The index in each file name keeps them apart.
        for (int i = resDirs.size() - 1; i >= 0; i--) {
            Path zip = compiled.resolve(i + ".zip");
            run(List.of("aapt2", "compile", "--dir", resDirs.get(i).toString(), "-o", zip.toString()));
            // Only zips that exist are passed to link.
            if (Files.exists(zip)) { cmd.add("-R"); cmd.add(zip.toString()); }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Lists each distinct library package other than the app's, joined by ':', so that link
        // writes an R.java for each of them.
        String extra = packages.values().stream().filter(p -> !p.equals(APP_PACKAGE)).distinct().collect(Collectors.joining(":"));
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extra); }
        cmd.addAll(List.of("--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-o", apk.toString()));
        run(cmd);
        // lStar is patched before compileR, so the compiled R classes include it.
        patchLStar(gen);
        compileR(gen);
        // The stamp is written only after link, patching and compiling have all succeeded.
        Files.writeString(stamp, hash);
    }

    /**
     * Tool output goes to this process's console. A non-zero exit throws with the first two words
     * of the command, such as "aapt2 link failed".
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException(cmd.get(0) + " " + cmd.get(1) + " failed");
    }

    /** Compiles the R classes once per resource change straight into target/classes. */
    static void compileR(Path gen) throws Exception {
        List<String> files;
        try (Stream<Path> s = Files.walk(gen)) { files = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
        // Targets release 17 and writes into target/classes. -implicit:none stops class files
        // being written for other sources that javac finds on its own.
        List<String> opts = new ArrayList<>(List.of("--release", "17", "-nowarn", "-implicit:none", "-d", target.resolve("classes").toString()));
        opts.addAll(files);
        int rc = javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, opts.toArray(new String[0]));
        if (rc != 0) throw new RuntimeException("javac of R failed");
    }

    /**
     * Hashes each file's path, size and modified time, not its contents, walking every root in
     * sorted order. A missing root is skipped, and a file root counts as itself, so touching any
     * file changes the hash.
     */
    static String treeHash(List<Path> roots, Path manifest) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        List<Path> all = new ArrayList<>(roots);
        all.add(manifest);
        for (Path r : all) {
            if (!Files.exists(r)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes());
        }
        return HexFormat.of().formatHex(md.digest());
    }

    /** Puts android:lStar back into the styleables that listed it before filtering, in id order. */
    static void patchLStar(Path gen) throws Exception {
        // The list comes from unpackAars. When it is missing, R is left as aapt2 wrote it.
        Path list = target.resolve("lstar-styleables.txt");
        if (!Files.exists(list)) return;
        List<String> styleables = Files.readAllLines(list).stream().filter(s -> !s.isBlank()).collect(Collectors.toList());
        List<Path> rs;
        try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
        for (Path r : rs) {
            String text = Files.readString(r);
            for (String st : styleables) {
                // Matches the styleable's int[] declaration in this R.java; a styleable not found
                // in this file is skipped.
                Matcher am = Pattern.compile("(public static final int\\[\\] " + st + "\\s*=\\s*\\{)([^}]*)(\\};)").matcher(text);
                if (!am.find()) continue;
                List<Long> ids = new ArrayList<>();
                // Long.decode reads the hex literals that link writes.
                for (String s : am.group(2).split(",")) if (!s.isBlank()) ids.add(Long.decode(s.trim()));
                int k = 0;
                while (k < ids.size() && ids.get(k) < LSTAR) k++;
                ids.add(k, (long) LSTAR);
                String arr = ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
                // The array body is replaced by the new list, printed as 0x%08x values.
                text = text.substring(0, am.start(2)) + "\n            " + arr + "\n        " + text.substring(am.end(2));
                final int kk = k;
                // Each index field of this styleable at k or above moves up by one. With k = 1, an
                // index of 1 becomes 2 and an index of 0 stays 0.
                Matcher im = Pattern.compile("(public static final int " + st + "_\\w+\\s*=\\s*)(\\d+);").matcher(text);
                StringBuffer sb = new StringBuffer();
                while (im.find()) {
                    int i = Integer.parseInt(im.group(2));
                    im.appendReplacement(sb, Matcher.quoteReplacement(im.group(1) + (i >= kk ? i + 1 : i) + ";"));
                }
                im.appendTail(sb);
                text = sb.toString();
                Matcher at = Pattern.compile("public static final int\\[\\] " + st + "\\s*=\\s*\\{").matcher(text);
                at.find();
                // Declares the styleable's android_lStar index, equal to k, just above its array.
                text = text.substring(0, at.start()) + "public static final int " + st + "_android_lStar = " + kk + ";\n        " + text.substring(at.start());
            }
            // Every R.java found is written back, whether or not it matched any styleable.
            Files.writeString(r, text);
        }
    }

    /**
     * Written on every run. It holds absolute paths to the manifest and resources.ap_, plus the
     * app package.
     */
    static void writeTestConfig() throws IOException {
        Path out = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---------------------------------------------------------------- sources

    static void copySources(String all) throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("listed-src");
        // Cleared first so that sources dropped from the lists do not stay in the source root.
        deleteTree(out);
        Files.createDirectories(out);
        List<String> entries = new ArrayList<>();
        // The empty entry resolves to src/main/java itself, so the whole tree is copied.
        if (all.equals("true")) entries.add("");
        else {
            List<Path> lists;
            // The @F form reads the file path as given, resolved against the working directory,
            // not base.
            if (all.startsWith("@")) lists = List.of(Paths.get(all.substring(1)));
            else try (Stream<Path> s = Files.list(base.resolve("lists"))) {
                lists = s.filter(p -> p.toString().endsWith(".list")).sorted().collect(Collectors.toList());
            }
            for (Path list : lists) for (String l : Files.readAllLines(list)) {
                // A '#' starts a comment that runs to the end of the line. Each entry is a file or
                // directory relative to src/main/java, and blank lines are dropped.
                l = l.replaceAll("#.*", "").trim();
                if (!l.isEmpty()) entries.add(l);
            }
        }
        for (String e : entries) {
            Path from = src.resolve(e);
            // A listed path that does not exist stops the whole build.
            if (!Files.exists(from)) throw new FileNotFoundException("lists/*.list name a missing path: " + e);
            List<Path> files;
            try (Stream<Path> s = Files.walk(from)) {
                // Only .kt and .java files are copied; other files under a listed directory are
                // left out.
                files = s.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java"))
                         .collect(Collectors.toList());
            }
            for (Path f : files) {
                // Each file keeps its path relative to src/main/java, so entries that overlap just
                // copy the same file again.
                Path to = out.resolve(src.relativize(f).toString());
                Files.createDirectories(to.getParent());
                // COPY_ATTRIBUTES keeps each copy's modified time equal to that of its source.
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /**
     * Does nothing if the path is missing. Sorting in reverse puts every child path before its
     * parent, so each directory is empty by the time it is deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
