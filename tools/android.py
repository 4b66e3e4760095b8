#!/usr/bin/env python3
"""The Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Explodes the AARs that maven-dependency-plugin copied to target/aars and unzips their
   classes.jar and libs/*.jar into target/classes, so kotlinc, javac and Surefire see them.
2. Links src/main/java less the files listed in excluded-sources.txt into
   target/staged-sources, the folder that kotlinc and javac compile.
3. Cleans the libraries' resources until Debian's aapt v1 (API 29 framework) accepts them,
   runs aapt over src/main/res and them, and writes R for the app's package and a compact
   R for each library package.
4. Writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
PKG = "br.com.velrerix.vndvivendonovodeus"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
MAX_API = 29


def explode_aars():
    libs = []
    aars = os.path.join(T, "aars")
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    services = {}
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(T, "aar", name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(out)
        libs.append(out)
        jars = [os.path.join(out, "classes.jar")]
        if os.path.isdir(os.path.join(out, "libs")):
            jars += [os.path.join(out, "libs", j) for j in sorted(os.listdir(os.path.join(out, "libs")))]
        for jar in jars:
            if os.path.isfile(jar):
                unzip_classes(jar, classes, services)
    for path, text in services.items():
        dest = os.path.join(classes, path)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        with open(dest, "w") as f:
            f.write(text)
    return libs


def unzip_classes(jar, dest, services):
    stem = os.path.basename(os.path.dirname(jar)) if jar.endswith("classes.jar") else os.path.basename(jar)
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            n = info.filename
            if n.endswith("/") or n.startswith("META-INF/versions/") or n in ("META-INF/MANIFEST.MF",) \
                    or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA)$", n):
                continue
            if n.startswith("META-INF/services/"):
                services[n] = services.get(n, "") + z.read(n).decode() + "\n"
                continue
            if n.endswith(".kotlin_module"):
                n = f"META-INF/{stem}-{os.path.basename(n)}"
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(z.read(info))


def stage_sources():
    excluded = set()
    listing = os.path.join(BASE, "excluded-sources.txt")
    if os.path.isfile(listing):
        for line in open(listing, encoding="utf-8"):
            path = line.split("\t")[0].strip()
            if path and not path.startswith("#"):
                excluded.add(path)
    staged = os.path.join(T, "staged-sources")
    shutil.rmtree(staged, ignore_errors=True)
    # the app's sources, and the stand-ins for libraries no registry serves (stubs/lib)
    for src in (os.path.join(BASE, "src/main/java"), os.path.join(BASE, "stubs/lib")):
        for root, _, files in os.walk(src):
            for f in files:
                full = os.path.join(root, f)
                rel = os.path.relpath(full, BASE)
                if rel in excluded:
                    continue
                link = os.path.join(staged, os.path.relpath(full, src))
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(full, link)


def public_framework():
    """The framework resources that are public at API 29, as 'type/name'."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return {m.group(1) for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\S+): flags=0x([0-9a-f]+)", out)
            if int(m.group(2), 16) & 0x40000000}


FW_REF = re.compile(r"[@?]android:(?:attr/)?([a-zA-Z]+/)?([A-Za-z0-9_.]+)")


def clean_xml(text, kind, public, macros):
    for k, v in macros.items():
        text = text.replace(f"@macro/{k}", v)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    if kind == "values":
        text = re.sub(r"<id\s+name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
        text = re.sub(r"<dimen\s+name=(\"[^\"]+\")>([^<]*%)</dimen>",
                      r'<item type="dimen" format="fraction" name=\1>\2</item>', text)

        def styleable(m):
            body = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                          lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
            return re.sub(r'\s*<attr\s+name="android:([^"]+)"\s*/>',
                          lambda a: a.group(0) if f"attr/{a.group(1)}" in public else "", body)
        text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)
        text = re.sub(r'\s*<item\s+name="android:([^"]+)"[^>]*>[^<]*</item>',
                      lambda a: a.group(0) if f"attr/{a.group(1)}" in public else "", text)
    else:
        text = text.replace('"@id/', '"@+id/')
        text = re.sub(r'\s+android:([A-Za-z_]+)="[^"]*"',
                      lambda a: a.group(0) if f"attr/{a.group(1)}" in public else "", text)

    def ref(m):
        typ = (m.group(1) or "attr/")[:-1]
        return m.group(0) if f"{typ}/{m.group(2)}" in public else None
    # an element or item whose value names a non-public framework resource goes
    text = re.sub(r'\s*<item\b[^>]*>\s*[@?]android:[^<]*</item>',
                  lambda a: a.group(0) if all(ref(r) for r in FW_REF.finditer(a.group(0).split(">", 1)[1])) else "",
                  text)
    text = re.sub(r'\s+[A-Za-z_:]+="[@?]android:[^"]*"',
                  lambda a: a.group(0) if all(ref(r) for r in FW_REF.finditer(a.group(0))) else "", text)
    return text


def clean_res(lib, public):
    src = os.path.join(lib, "res")
    dest = os.path.join(T, "aar-res", os.path.basename(lib))
    if os.path.isdir(dest):
        return dest
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and "/values" in root:
                for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)(?:-|$)", folder)
        if m and int(m.group(1)) > MAX_API:
            continue
        kind = folder.split("-")[0]
        for f in sorted(os.listdir(os.path.join(src, folder))):
            s, d = os.path.join(src, folder, f), os.path.join(dest, folder, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith(".xml"):
                with open(d, "w", encoding="utf-8") as out:
                    out.write(clean_xml(open(s, encoding="utf-8").read(), kind, public, macros))
            else:
                shutil.copyfile(s, d)
    return dest


def lib_package(lib):
    text = open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def read_symbols(path):
    """R.txt -> {(type, name): (javatype, value)} in file order."""
    syms = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def write_r(package, syms, gen):
    by_type = {}
    for (typ, name), (jt, value) in syms.items():
        by_type.setdefault(typ, []).append((jt, name, value))
    lines = [f"package {package};", "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append(f"  public static final class {typ} {{")
        for jt, name, value in by_type[typ]:
            value = value.replace("{", "{ ").replace("}", " }") if jt == "int[]" else value
            lines.append(f"    public static final {jt} {name} = {value};")
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


# Framework attributes newer than API 29 that library styleables name (aapt, built against the
# API 29 framework, drops them): their ids in the SDK 35 framework the app runs on.
NEWER_FRAMEWORK_ATTRS = {"lStar": 0x01010647}


def add_newer_framework_attrs(app, lib_syms):
    """Puts each dropped newer framework attribute back into its styleable array (kept sorted by
    id, as obtainStyledAttributes needs) and writes its index field, so library code that reads
    R.styleable.X_android_lStar finds it."""
    for (typ, name), _ in lib_syms.items():
        if typ != "styleable" or "_android_" not in name or (typ, name) in app:
            continue
        styleable, attr = name.split("_android_", 1)
        if attr not in NEWER_FRAMEWORK_ATTRS or ("styleable", styleable) not in app:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", app[("styleable", styleable)][1])]
        fields = {int(v): n for (t, n), (jt, v) in app.items()
                  if t == "styleable" and jt == "int" and n.startswith(styleable + "_") and int(v) < len(ids)}
        pairs = sorted([(ids[i], fields[i]) for i in range(len(ids)) if i in fields] + [(NEWER_FRAMEWORK_ATTRS[attr], name)])
        app[("styleable", styleable)] = ("int[]", "{ " + ", ".join("0x%08x" % i for i, _ in pairs) + " }")
        for index, (_, field) in enumerate(pairs):
            app[("styleable", field)] = ("int", str(index))


def run_aapt(libs):
    public = public_framework()
    res_dirs = [os.path.join(BASE, "src/main/res")]
    lib_res = []
    for lib in sorted(libs, key=lambda l: (not os.path.basename(l).startswith("com.google.android.material."), l)):
        if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
            lib_res.append((lib, clean_res(lib, public)))
    res_dirs += [d for _, d in lib_res]
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(T, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--min-sdk-version", "23", "--target-sdk-version", "35", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", symbols]
    if os.path.isdir(os.path.join(BASE, "src/main/assets")):
        cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    # The libraries' assets (e.g. libphonenumber's metadata) go in too, as Android's build merges them.
    for lib in sorted(libs):
        if os.path.isdir(os.path.join(lib, "assets")) and os.listdir(os.path.join(lib, "assets")):
            cmd += ["-A", os.path.join(lib, "assets")]
    for d in res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(1)
    app = read_symbols(os.path.join(symbols, "R.txt"))
    packages = {}
    for lib, _ in lib_res + [(l, None) for l in libs if os.path.isfile(os.path.join(l, "R.txt"))]:
        rtxt = os.path.join(lib, "R.txt")
        if os.path.isfile(rtxt):
            packages.setdefault(lib_package(lib), set()).update(read_symbols(rtxt))
    for lib, _ in lib_res:
        if os.path.isfile(os.path.join(lib, "R.txt")):
            add_newer_framework_attrs(app, read_symbols(os.path.join(lib, "R.txt")))
    ids = {k: v for k, v in app.items() if k[0] == "id"}
    for package, keys in packages.items():
        if package == PKG or not keys:
            continue
        own = {k: app[k] for k in keys if k in app}
        own.update(ids)
        write_r(package, own, gen)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_merged_manifest={MANIFEST}\n"
                f"android_custom_package={PKG}\n")


if __name__ == "__main__":
    libraries = explode_aars()
    stage_sources()
    run_aapt(libraries)
    test_config()
